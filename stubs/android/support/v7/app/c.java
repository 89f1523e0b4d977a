/*
 * Stand-in for the support library's alert dialog and its builder (c.a), which the code names by
 * their shrunk names and no registry serves. It holds only what the code calls and hands on to
 * android.app.AlertDialog.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c {
    /** What the builder collects. The code sets a, i, k, l, n and s directly. */
    public static class Params {
        public final Context a;
        public CharSequence title;
        public CharSequence message;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public DialogInterface.OnCancelListener s;

        Params(Context context) {
            this.a = context;
        }
    }

    public static class a {
        public final Params a;

        public a(Context context) {
            this.a = new Params(context);
        }

        /** Sets the title. */
        public a a(CharSequence title) {
            this.a.title = title;
            return this;
        }

        /** Sets the message. */
        public a b(CharSequence message) {
            this.a.message = message;
            return this;
        }

        /** Sets the positive button. */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            this.a.i = text;
            this.a.k = listener;
            return this;
        }

        /** Sets the negative button. */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            this.a.l = text;
            this.a.n = listener;
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog a() {
            return new AlertDialog.Builder(this.a.a)
                    .setTitle(this.a.title)
                    .setMessage(this.a.message)
                    .setPositiveButton(this.a.i, this.a.k)
                    .setNegativeButton(this.a.l, this.a.n)
                    .setOnCancelListener(this.a.s)
                    .create();
        }
    }
}
