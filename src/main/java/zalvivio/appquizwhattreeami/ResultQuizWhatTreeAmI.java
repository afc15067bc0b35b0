/*
 * Holds one quiz result as three strings set once by the constructor. It has getters and no
 * setters, so a result never changes after it is built.
 */
package zalvivio.appquizwhattreeami;

/**
 * One quiz result: the name of its image under res/raw, its title and its text.
 */
public class ResultQuizWhatTreeAmI {
    private String image;
    private String title;
    private String content;

    public ResultQuizWhatTreeAmI(String image, String title, String content){
        this.image = image;
        this.title = title;
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
