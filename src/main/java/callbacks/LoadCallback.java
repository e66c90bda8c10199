package callbacks;

import java.util.ArrayList;

/** What QuestionLoadTask reports to, on the main thread. */
public interface LoadCallback {
    void onStart();

    void onLoaded(String result, String success, String message, ArrayList items);
}
