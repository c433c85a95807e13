package me.com.mitario.ui.activities.moneytransfer;

/**
 * The money-transfer server's answer as a message, as the first step shows it.
 */
public class ResponseMessageDialog extends me.com.mitario.ui.activities.shared.ResponseMessageDialog {

    public interface ResponseDialogListener extends me.com.mitario.ui.activities.shared.ResponseMessageDialog.ResponseDialogListener {
    }

    public static ResponseMessageDialog newInstance(String title, String message) {
        return withArguments(new ResponseMessageDialog(), title, message);
    }
}
