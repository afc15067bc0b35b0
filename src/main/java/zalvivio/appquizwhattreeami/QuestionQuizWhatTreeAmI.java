/*
 * Holds one question's text and all of its parsed answers, and on request picks a random subset of
 * them for display. Answer lookups by index and the answer count use only the picked subset. They
 * are empty until selectQuestionsAnswer runs, and their indices follow the picked order rather
 * than the parsed order.
 */
package zalvivio.appquizwhattreeami;

import java.util.ArrayList;
import java.util.Random;

public class QuestionQuizWhatTreeAmI {
    private int id;
    private String question;
    private String image;
    private Random rng = new Random();

    /**
     * All answers in parse order, appended by addValue.
     */
    private ArrayList<AnswerQuizWhatTreeAmI> answerQuizWhatTreeAmIBase = new ArrayList<>();
    /**
     * Answers picked for the current quiz, rebuilt by each selectQuestionsAnswer call.
     */
    private ArrayList<AnswerQuizWhatTreeAmI> answerQuizWhatTreeAmIRab = new ArrayList<>();

    private int countAnswer = 4;

    public QuestionQuizWhatTreeAmI(){
    }

    public QuestionQuizWhatTreeAmI(int id, String question){
        this();
        this.id = id;
        this.question = question;
    }

    public QuestionQuizWhatTreeAmI(int id, String image, String question){
        this();
        this.id = id;
        this.image = image;
        this.question = question;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getCountAnswer(){
        return answerQuizWhatTreeAmIRab.size();
    }

    public void addValue(String answer, String value){
        answerQuizWhatTreeAmIBase.add(new AnswerQuizWhatTreeAmI(answer, value));
    }

    public ArrayList<AnswerQuizWhatTreeAmI> getDataAnswer(){
        return answerQuizWhatTreeAmIRab;
    }

    public AnswerQuizWhatTreeAmI getDataAnswer(int numAnswer){
        return answerQuizWhatTreeAmIRab.get(numAnswer);
    }

    /**
     * Случайный выбор ответов на вопрос
     * */
    public void selectQuestionsAnswer(int countAnswer){
        answerQuizWhatTreeAmIRab.clear();
        // Example: 8 answers with 6 requested gives 6 distinct answers in random order. 3 answers
        // with 6 requested gives all 3, shuffled.
        if(answerQuizWhatTreeAmIBase.size() < countAnswer){
            countAnswer = answerQuizWhatTreeAmIBase.size();
        }
        int tmpSelector;
        ArrayList<Integer> tmpArray = new ArrayList<>();

        for (int i = 0; i < countAnswer; i++) {
            // Redraws until an unused index appears. The clamp above keeps this loop from running
            // forever.
            do {
                tmpSelector = rng.nextInt(answerQuizWhatTreeAmIBase.size());
            }while (tmpArray.contains(tmpSelector));
            answerQuizWhatTreeAmIRab.add(answerQuizWhatTreeAmIBase.get(tmpSelector));
            tmpArray.add(tmpSelector);
        }
    }
}
