// Stand-in for the parameters of an outside library's alert dialog builder.
package dialogs;

import android.content.DialogInterface;

public final class DialogParams {
    public String title;
    public String message;
    public boolean cancelable = true;
    public String primaryButtonText;
    public DialogInterface.OnClickListener primaryButtonListener;
    public String secondaryButtonText;
    public DialogInterface.OnClickListener secondaryButtonListener;
}
