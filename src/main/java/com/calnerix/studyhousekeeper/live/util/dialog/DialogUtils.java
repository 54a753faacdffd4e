/*
 * Builds a two-button confirmation dialog. A Builder collects the context, the title and the
 * positive listener. DoubleDialog then inflates the layout into a new dialog with the app's dialog
 * style and wires both buttons. Each DoubleDialog call makes a fresh dialog, which it returns
 * without showing, so the caller must show it.
 */
package com.calnerix.studyhousekeeper.live.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calnerix.studyhousekeeper.R;

/**
 * A confirm dialog built through Builder: a title with 确定 and 取消.
 */
public class DialogUtils extends Dialog {

    public DialogUtils(Context context) {
        super(context, R.style.dialog);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * This listener is read only when 确定 is tapped, so setTitle and setPositiveButton may be
         * called in either order.
         */
        private PositiveOnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(PositiveOnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        /**
         * 确定 calls the positive listener, then closes the dialog; 取消 only closes it.
         */
        public DialogUtils DoubleDialog() {
            final DialogUtils dialog = new DialogUtils(context);
            // The layout is inflated with no parent because setContentView attaches it to the
            // dialog on the next line.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_double, null);
            dialog.setContentView(view);
            ((TextView) view.findViewById(R.id.dialog_double_title)).setText(title);
            final TextView sure = (TextView) view.findViewById(R.id.dialog_double_sure);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss and receives the dialog plus the sure
                    // button's own label as which. setPositiveButton must have been called first,
                    // or this tap throws.
                    positiveListener.onClick(dialog, sure.getText().toString());
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.dialog_double_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }

        public interface PositiveOnClickListener {
            void onClick(DialogUtils dialog, String which);
        }
    }
}
