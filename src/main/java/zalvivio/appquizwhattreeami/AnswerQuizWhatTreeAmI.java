/*
 * Holds one answer's label and the list of result indices it scores, parsed from a comma-separated
 * string.
 */
package zalvivio.appquizwhattreeami;

import java.util.ArrayList;

class AnswerQuizWhatTreeAmI {
    String answer;
    ArrayList<Integer> values;

    AnswerQuizWhatTreeAmI(String answer, String value){
        this.answer = answer;
        setValues(value);
    }

    public void setValues(String value){
        values = new ArrayList<>();
        // Example: "0,3" gives [0, 3]. Each piece must be a bare integer, so "0, 3" throws
        // NumberFormatException.
        String[] temp = value.split(",");
        for (String el: temp
                ) {
            values.add(Integer.parseInt(el));
        }
    }

    public ArrayList<Integer> getValues(){
        return values;
    }
}
