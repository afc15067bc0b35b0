/*
 * Robolectric tests that start the activity through the app's launcher intent and click answer
 * buttons in linearLayout. After each click they idle the main looper, then compare what the
 * screen shows with the driver's questions and its current top result. The driver is the running
 * Application cast to DriverQuizWhatTreeAmI. Most tests use its own question bank. The last test
 * replaces the bank before launching.
 */
package zalvivio.appquizwhattreeami;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityQuizWhatTreeAmITest {
    /**
     * The tests read questions and the current result from this Application, and one test reloads
     * its data.
     */
    private final DriverQuizWhatTreeAmI driver = (DriverQuizWhatTreeAmI) RuntimeEnvironment.getApplication();
    /**
     * Titles in the index order the tests expect answer values to use: 0 Oak, 1 Birch, 2 Pine, 3
     * Willow.
     */
    private static final String[] TITLES = {"Oak", "Birch", "Pine", "Willow"};
    private ActivityQuizWhatTreeAmI activity;

    /**
     * Uses the package's launcher intent, so the activity starts the same way as from the home
     * screen; setup runs the create, start and resume steps.
     */
    private void launch() {
        Intent launcher = driver.getPackageManager().getLaunchIntentForPackage(driver.getPackageName());
        activity = Robolectric.buildActivity(ActivityQuizWhatTreeAmI.class, launcher).setup().get();
        // Runs work posted to the main looper, so the first page is drawn before any assertion
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the first answer on the page whose result indices pass {@code pick}; returns them. */
    private List<Integer> answer(int page, Predicate<List<Integer>> pick) {
        QuestionQuizWhatTreeAmI question = driver.getQuestion(page);
        int chosen = 0;
        // Buttons sit in linearLayout in answer order, as the first test checks, so the answer
        // index found here is also the child to click.
        while (!pick.test(question.getDataAnswer(chosen).getValues())) {
            chosen++;
        }
        ((LinearLayout) activity.findViewById(R.id.linearLayout)).getChildAt(chosen).performClick();
        // Lets the posted page change finish before the caller reads the screen or the tally.
        shadowOf(Looper.getMainLooper()).idle();
        return question.getDataAnswer(chosen).getValues();
    }

    /** Answers all 15 pages for Pine (index 2): it gets 15 points, no other tree more than 2. */
    private void answerAllForPine() {
        launch();
        for (int page = 0; page < 15; page++) {
            answer(page, values -> values.contains(2));
        }
    }

    @Test
    public void startShowsTheFirstOfFifteenQuestionsWithItsAnswers() {
        launch();

        // The counter reads page number over question count, counting from 1.
        assertEquals("1/15", text(R.id.textViewNumQuestion));
        QuestionQuizWhatTreeAmI question = driver.getQuestion(0);
        assertEquals(question.getQuestion(), text(R.id.textViewQuestion));
        LinearLayout buttons = activity.findViewById(R.id.linearLayout);
        assertEquals(4, buttons.getChildCount());
        for (int i = 0; i < buttons.getChildCount(); i++) {
            assertEquals(question.getDataAnswer(i).answer, ((Button) buttons.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void answerScoresItsResultsAndOpensTheNextPage() {
        launch();
        // Picks an answer that does not list Oak, the top result while the tally is all zero.
        List<Integer> values = answer(0, listed -> !listed.contains(0));

        assertEquals("2/15", text(R.id.textViewNumQuestion));
        assertEquals(driver.getQuestion(1).getQuestion(), text(R.id.textViewQuestion));
        // Ties go to the lowest index, as the driver test shows. After one answer every listed
        // index has 1 point and the lowest listed one wins. For example, values [1, 3] make Birch
        // the result.
        assertEquals(TITLES[Collections.min(values)], driver.getResultQuiz().getTitle());
    }

    @Test
    public void resultPageShowsTheTopResultAfterTheLastAnswer() {
        answerAllForPine();

        assertEquals("Pine", text(R.id.textViewTitle));
        assertEquals(driver.getResultQuiz().getContent(), text(R.id.textViewContent));
        ImageView image = activity.findViewById(R.id.imageView);
        // Confirms the image was loaded from res/raw/pine, the resource named by the winning
        // result.
        assertEquals(R.raw.pine, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void restartOpensANewQuizWithTheTallyCleared() {
        answerAllForPine();
        activity.findViewById(R.id.buttonRestart).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1/15", text(R.id.textViewNumQuestion));
        // With the tally all zero every tree ties, so the lowest index, Oak, is on top.
        assertEquals("Oak", driver.getResultQuiz().getTitle());
    }

    @Test
    public void rateOpensTheStoreListingOrElseTheWebListing() {
        answerAllForPine();
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. At first only the web intent resolves, so the market intent
        // fails and the web listing opens. Once the market intent resolves it is chosen first.
        shadowOf(driver).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=zalvivio.appquizwhattreeami"));
        shadowOf(driver.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        activity.findViewById(R.id.buttonRate).performClick();
        // getNextStartedActivity takes the started intent off the queue, so the second assertion
        // sees only the second click.
        assertEquals(web.getData(), shadowOf(driver).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=zalvivio.appquizwhattreeami"));
        shadowOf(driver.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        activity.findViewById(R.id.buttonRate).performClick();
        assertEquals(market.getData(), shadowOf(driver).getNextStartedActivity().getData());
    }

    @Test
    public void aBankShorterThanAskedEndsAfterItsLastQuestion() {
        driver.parseResultData("[{\"image\": \"\", \"title\": \"Only\", \"text\": \"t\"}]");
        driver.parseQuestionData("[{\"question\": \"a\", \"answers\": [{\"answer\": \"x\", \"values\": \"0\"}]},"
                + " {\"question\": \"b\", \"answers\": [{\"answer\": \"y\", \"values\": \"0\"}]}]");
        // Asks for 15 questions from a bank of 2. The counter below shows 2 as the total, so the
        // quiz count is capped at the bank size.
        driver.setingsQuiz(15, 6);
        launch();
        assertEquals("1/2", text(R.id.textViewNumQuestion));

        // A pick that always passes clicks the first answer.
        answer(0, values -> true);
        answer(1, values -> true);
        assertEquals("Only", text(R.id.textViewTitle));
    }
}
