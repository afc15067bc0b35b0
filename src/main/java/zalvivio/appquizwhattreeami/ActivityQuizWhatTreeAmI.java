/*
 * Hosts the quiz. It shows an AdMob banner and loads the question and result JSON from raw
 * resources into the shared application object, once per process. It then draws a quiz from that
 * data and places the first question page into the content container.
 */
package zalvivio.appquizwhattreeami;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Scanner;

public class ActivityQuizWhatTreeAmI extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_what_tree_am_i);

        /**
         * Необходимо зарегистрировать приложения в AdMob
         * */
        MobileAds.initialize(this, getString(R.string.id_admob));
        /** Получаем адмоб баннер */
        AdView mAdView = findViewById(R.id.adView);
        /** Делаем запрос на получение баннера */
        AdRequest adRequest = new AdRequest.Builder().build();
        /** Загружаем баннер */
        mAdView.loadAd(adRequest);
        // Page 0 is the first question. Its countQ and countA fields (15 and 6) also set the quiz
        // size below.
        FragmentQuestionQuizWhatTreeAmI first = FragmentQuestionQuizWhatTreeAmI.newInstance(R.id.frameLayoutContent, 0);
        DriverQuizWhatTreeAmI driverQuizWhatTreeAmI = (DriverQuizWhatTreeAmI) getApplication();
        // The parsed data lives in the Application, which outlives this activity, so a recreated
        // activity skips reparsing and keeps the current quiz.
        if (!driverQuizWhatTreeAmI.isParsedFiles()) {
            // Results are parsed before setingsQuiz runs, because it sizes the per-result score
            // list from the parsed result count.
            driverQuizWhatTreeAmI.parseResultData(readRaw(R.raw.results));
            driverQuizWhatTreeAmI.parseQuestionData(readRaw(R.raw.questions));
            driverQuizWhatTreeAmI.setingsQuiz(first.countQ, first.countA);
        }
        /** Открывация первой страници, где R.id.frameLayoutContent это идентификатор контейнера FrameLayout */
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContent, first).commit();
    }

    private String readRaw(int id) {
        // The "\A" delimiter matches only the start of input, so next() returns the whole resource
        // as one string. An empty resource makes next() throw NoSuchElementException.
        return new Scanner(getResources().openRawResource(id), "UTF-8").useDelimiter("\\A").next();
    }

    @Override
    public void onClick(View view) {

    }
}
