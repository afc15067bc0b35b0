/*
 * Shows one quiz page. Pages 0 to count-1 each show a question, and each answer button adds points
 * in the shared application object and replaces this fragment with the next page. The page whose
 * index equals the question count shows the winning result, with restart and rate buttons. The
 * container id and page index come from newInstance and are read by every click handler. Each
 * created view also loads an interstitial ad, which is shown on some answer clicks and on restart
 * if it has loaded.
 */
package zalvivio.appquizwhattreeami;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.transition.TransitionInflater;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class FragmentQuestionQuizWhatTreeAmI extends Fragment {
    private DriverQuizWhatTreeAmI driverQuizWhatTreeAmI;
    private int mContainerId;
    private int mCurrentPage;
    private InterstitialAd interstitialAd;
    /**
     * Default quiz size (questions drawn, answers per question), passed to setingsQuiz by the
     * activity and by restart.
     */
    int countQ = 15;
    int countA = 6;

    /**
     * Sets the page fields directly on the new instance. Page 0 starts a quiz, and a page equal to
     * the question count is the results page.
     */
    static FragmentQuestionQuizWhatTreeAmI newInstance(int containerId, int page) {
        FragmentQuestionQuizWhatTreeAmI fragment = new FragmentQuestionQuizWhatTreeAmI();
        fragment.mContainerId = containerId;
        fragment.mCurrentPage = page;
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        /** Получаем доступ к приложению, в котором хранится состояние теста*/
        driverQuizWhatTreeAmI = (DriverQuizWhatTreeAmI) getActivity().getApplication();
        /** Инициализируем AdMob в каждом фрагменте*/
        MobileAds.initialize(getContext(), getString(R.string.id_admob));

        View layout;
        /** Если последняя страница, в ней отображаются результаты тестов
         * Иначе страница с вопросом теста*/
        if(mCurrentPage == driverQuizWhatTreeAmI.getCountSelectQuestions()){
            layout = inflater.inflate(R.layout.finish_layout_quiz_what_tree_am_i, container, false);
            createPageResultsQuiz(layout);
        }else{
            layout = inflater.inflate(R.layout.item_slide_layout_quiz_what_tree_am_i, container, false);
            createPageQuestion(inflater, layout);
        }
        // A new interstitial is created and requested for every page view, so each page's click
        // handlers show that page's own ad.
        createAdMobInterstitialAd();
        return layout;
    }

    private void createPageQuestion(LayoutInflater inflater, View layout){
        // The page index is also the position in the selected questions and is passed back to
        // addPoints.
        QuestionQuizWhatTreeAmI questionQuiz = driverQuizWhatTreeAmI.getQuestion(mCurrentPage);

        LinearLayout lilayout = layout.findViewById(R.id.linearLayout);
        TextView textViewNumQuestion = layout.findViewById(R.id.textViewNumQuestion);
        TextView textViewQuestion = layout.findViewById(R.id.textViewQuestion);
        // Shows a one-based counter, so page 0 of 15 reads "1/15".
        textViewNumQuestion.setText((String.valueOf(mCurrentPage+1) + "/" + String.valueOf(driverQuizWhatTreeAmI.getCountSelectQuestions())) );
        textViewQuestion.setText(questionQuiz.getQuestion());
        // Adds one button per answer picked for this question, in getDataAnswer order, so button
        // index i matches the index addPoints reads.
        for(int i = 0; i < questionQuiz.getDataAnswer().size(); i++){

            Button button = (Button) inflater.inflate(R.layout.tmp_button, null);
            button.setText(questionQuiz.getDataAnswer(i).answer);
            // Copies the loop index into a final local so the anonymous listener can capture it.
            final int numAnswer = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /** Добавляем очки*/
                    driverQuizWhatTreeAmI.addPoints(mCurrentPage, numAnswer);

                    // In a 15-question quiz the ad is shown when answering pages 3, 6, 9 and 12,
                    // and only if it has already loaded. Otherwise the page just advances.
                    if (mCurrentPage >= 3 && mCurrentPage % 3 == 0){
                        if(interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }

                    // After the last question this index equals the question count, so the next
                    // page is the result page.
                    Fragment next = newInstance(mContainerId, mCurrentPage+1);

                    FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                    // Lollipop and later use the transitions from setupWindowAnimations. Older
                    // versions fall back to the standard open transition.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        setupWindowAnimations(next);
                    } else {
                        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    }
                    trans.replace(mContainerId, next);
                    trans.commit();
                }
            });

            lilayout.addView(button);
        }
    }

    private void createPageResultsQuiz(View view){
        ResultQuizWhatTreeAmI resultQuiz = driverQuizWhatTreeAmI.getResultQuiz();
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        TextView textViewContent = view.findViewById(R.id.textViewContent);
        // An empty image name leaves the layout's own image. Otherwise the name is looked up as a
        // raw resource in this package, and getIdentifier returns 0 when nothing matches.
        if(!resultQuiz.getImage().equals("")){
            imageView.setImageResource(this.getResources().getIdentifier(resultQuiz.getImage(), "raw", getContext().getPackageName()));
        }
        textViewTitle.setText(resultQuiz.getTitle());
        textViewContent.setText(resultQuiz.getContent());

        Button buttonRestart = view.findViewById(R.id.buttonRestart);
        buttonRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scores are reset and new questions drawn before page 0 is created, because the
                // new page reads getQuestion(0) while building its view.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                /** Генерируем новый тест */
                driverQuizWhatTreeAmI.setingsQuiz(countQ, countA);
                /** Открываем первую страницу */
                Fragment next = newInstance(mContainerId, 0);

                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setupWindowAnimations(next);
                } else {
                    trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                }
                trans.replace(mContainerId, next);
                trans.commit();
            }
        });

        Button buttonRate = view.findViewById(R.id.buttonRate);
        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getActivity().getPackageName();
                try {
                    // Tries the store app's market: link first. If no activity handles it, the
                    // same listing opens on the web.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
                }
            }
        });
    }

    private void createAdMobInterstitialAd(){
        /** Создаем полноэкранное объявление */
        interstitialAd = new InterstitialAd(getContext());
        /** Устанавливаем его ID*/
        interstitialAd.setAdUnitId(getString(R.string.id_interstitial));
        /** Делаем запрос на получение рекламы для полноэкранного объявления*/
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // After an ad is closed a new one is requested, so a later show on this same fragment has
        // an ad to display.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                /** При закрытии загружаем новое полноэкранное объявление*/
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Makes this fragment move in on enter and explode on exit. The next page explodes in, with
     * move for its shared elements.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupWindowAnimations(Fragment next) {
        setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.move));
        setExitTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.explode));
        next.setSharedElementEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.move));
        next.setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.explode));
    }
}
