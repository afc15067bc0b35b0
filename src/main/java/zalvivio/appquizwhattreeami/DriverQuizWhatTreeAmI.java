/*
 * Keeps the quiz state for the whole process. It parses question and result JSON, draws random
 * questions with random answer subsets, and counts points per result as answers are picked, then
 * returns the top-scoring result. parseResultData must run before setingsQuiz, which sizes the
 * score list from the result count. setingsQuiz must run before getQuestion or addPoints.
 */
package zalvivio.appquizwhattreeami;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverQuizWhatTreeAmI extends Application {
    private Random random = new Random();
    private int countSelectQuestions;
    public int resultPoints = 0;
    /**
     * Set only by parseQuestionData, once its parse attempt has finished.
     */
    private boolean isParsedFiles = false;

    /**
     * Контейнер результа
     * */
    private ArrayList<ResultQuizWhatTreeAmI> results = new ArrayList<>();

    /**
     * Контейнер для очков тестов
     * */
    private ArrayList<Integer> points = new ArrayList<>();
    /** Контейнер для всех вопросов*/
    private ArrayList<QuestionQuizWhatTreeAmI> questionBank = new ArrayList<>();
    /** Контейнер с рандомными вопросами*/
    private ArrayList<QuestionQuizWhatTreeAmI> selectedQuestions = new ArrayList<>();

    /**
     * загрузлись ли данные со склада
     * */
    public boolean isParsedFiles(){
        return isParsedFiles;
    }

    /**
     * Генерация вопросов
     * */
    public void selectQuestions(int countQuestion, int countAnswer){
        selectedQuestions.clear();
        // Asking for more questions than exist takes the whole bank in random order. For example,
        // 15 requested from a bank of 10 gives all 10, shuffled.
        if(questionBank.size() < countQuestion){
            countQuestion = questionBank.size();
        }
        this.countSelectQuestions = countQuestion;
        int tmpSelector;
        ArrayList<Integer> tmpArray = new ArrayList<>();

        for (int i = 0; i < countQuestion; i++) {
            // Redraws until an unused index comes up, so each question appears at most once. The
            // clamp above lets the loop finish.
            do {
                tmpSelector = random.nextInt(questionBank.size());
            }while (tmpArray.contains(tmpSelector));
            /** Колличество ответов на вопрос, не больше чем есть */
            questionBank.get(tmpSelector).selectQuestionsAnswer(countAnswer);
            // Bank entries are shared objects, so the answer subset picked just before is stored
            // on the bank question itself.
            selectedQuestions.add(questionBank.get(tmpSelector));
            tmpArray.add(tmpSelector);
        }
    }

    /**
     * Записываем в question полученные вопросы и ответы из тестового файла
     * */
    public void parseQuestionData(String response){
        questionBank.clear();
        selectedQuestions.clear();
        try {
            // Получаем корень
            JSONArray root = new JSONArray(response);
            for(int i = 0; i < root.length(); i++){
                JSONObject jQuestion = root.getJSONObject(i);

                // A question's id is its position in the JSON array. Each answer's "values" string
                // lists result indices.
                QuestionQuizWhatTreeAmI tmp = new QuestionQuizWhatTreeAmI(i, jQuestion.getString("question"));
                JSONArray jAnswers = jQuestion.getJSONArray("answers");
                for (int j = 0; j < jAnswers.length(); j++) {
                    JSONObject jAnswer = jAnswers.getJSONObject(j);
                    tmp.addValue(jAnswer.getString("answer"), jAnswer.getString("values"));
                }
                questionBank.add(tmp);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isParsedFiles = true;
    }

    public void parseResultData(String response){
        results.clear();

        try {
            // Получаем корень
            JSONArray root = new JSONArray(response);
            for(int i = 0; i < root.length(); i++){
                JSONObject jResult = root.getJSONObject(i);

                // The order of results fixes the indices that answer values refer to and that
                // getIndexOfLargest returns.
                results.add(new ResultQuizWhatTreeAmI(jResult.getString("image"), jResult.getString("title"),jResult.getString("text")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public QuestionQuizWhatTreeAmI getQuestion(int numQuestion){
        return selectedQuestions.get(numQuestion);
    }

    public void addPoints(int numQuestion, int numAnswer){
        // Each result index listed by the chosen answer gains one point, and an index outside the
        // results list throws. Example: values [0, 3] on scores [1,0,0,2] give [2,0,0,3].
        for (int i : selectedQuestions.get(numQuestion).getDataAnswer(numAnswer).getValues()
                ) {
            points.set(i, points.get(i) + 1);
        }
    }

    public int getCountSelectQuestions(){
        return countSelectQuestions;
    }

    private int getIndexOfLargest(){
        int tmp = 0;

        // Strict greater-than keeps the earliest index on ties, so scores [2,5,5] pick index 1.
        // All-zero scores pick index 0.
        for (int i = 0; i < points.size(); i++) {
            if( points.get(i) > points.get(tmp)){
                tmp = i;
            }
        }
        return tmp;
    }

    public ResultQuizWhatTreeAmI getResultQuiz(){
        return results.get(getIndexOfLargest());
    }

    public void setingsQuiz(int countQuestion, int countAnswer){
        resultPoints = 0;
        // selectQuestions overwrites this with the clamped count when the bank is smaller.
        this.countSelectQuestions = countQuestion;
        selectQuestions(countQuestion, countAnswer );
        // Resets every result's score to zero, one entry per parsed result.
        points = new ArrayList<Integer>(Collections.nCopies(results.size(), 0));
    }
}
