/*
 * Tests of the driver's scoring and parsing, run without the activity. setUp loads three results,
 * A, B and C, at indices 0, 1 and 2. Each test then loads a question bank, sets the quiz length
 * and checks the top result or the questions kept.
 */
package zalvivio.appquizwhattreeami;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverQuizWhatTreeAmITest {
    private DriverQuizWhatTreeAmI driver;

    @Before
    public void setUp() {
        driver = (DriverQuizWhatTreeAmI) RuntimeEnvironment.getApplication();
        driver.parseResultData("[{\"image\": \"\", \"title\": \"A\", \"text\": \"a\"},"
                + " {\"image\": \"\", \"title\": \"B\", \"text\": \"b\"},"
                + " {\"image\": \"\", \"title\": \"C\", \"text\": \"c\"}]");
    }

    /**
     * Builds a bank with one question per string, each with a single answer whose values is that
     * string, such as "0,2". It then sizes the quiz to that many questions and calls addPoints
     * once per page, in order.
     */
    private void playOneAnswerEach(String... values) {
        StringBuilder json = new StringBuilder("[");
        for (String value : values) {
            // The buffer holds only "[" before the first entry, so a comma goes between entries
            // and never before the first.
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"question\": \"q\", \"answers\": [{\"answer\": \"x\", \"values\": \"")
                    .append(value).append("\"}]}");
        }
        driver.parseQuestionData(json.append("]").toString());
        driver.setingsQuiz(values.length, 6);
        for (int i = 0; i < values.length; i++) {
            driver.addPoints(i, 0);
        }
    }

    @Test
    public void answerScoresEveryListedResultAndTiesGoToTheLowest() {
        // C wins only if "0,2" scores both 0 and 2.
        playOneAnswerEach("2", "0,2");
        assertEquals("C", driver.getResultQuiz().getTitle());

        // B and C get one point each; the tie goes to the lower index, B.
        playOneAnswerEach("2", "1");
        assertEquals("B", driver.getResultQuiz().getTitle());
    }

    @Test
    public void malformedEntryKeepsTheQuestionsParsedBeforeIt() {
        // The second entry has no answers, so parsing stops there. The valid third entry is never
        // kept, and the count below is 1 even though 15 are asked for.
        driver.parseQuestionData("[{\"question\": \"first\", \"answers\": [{\"answer\": \"x\", \"values\": \"0\"}]},"
                + " {\"question\": \"broken\"},"
                + " {\"question\": \"third\", \"answers\": [{\"answer\": \"x\", \"values\": \"0\"}]}]");
        driver.setingsQuiz(15, 6);

        assertEquals(1, driver.getCountSelectQuestions());
        assertEquals("first", driver.getQuestion(0).getQuestion());
    }
}
