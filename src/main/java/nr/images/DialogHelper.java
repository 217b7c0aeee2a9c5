/*
 * Builds and shows Holo-light AlertDialogs of two kinds: a two-button confirm dialog and a
 * one-button message dialog. The shorter showDialog overload forwards a null negative listener.
 * The full overload replaces a null listener on either button with a no-op listener, so both
 * buttons are still added.
 */
package nr.images;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
	/**
	 * Same as the full overload, but the negative button always gets the no-op
	 * DefaultNegativeListener.
	 */
	public static void showDialog(Context ctx,String title,String msg,String positiveMsg,String negativeMsg,DialogInterface.OnClickListener positive,boolean isCancellable){
		
		showDialog(ctx, title, msg, positiveMsg, negativeMsg, positive, null, isCancellable);
	}
	
	public static void showDialog(Context ctx,String title,String msg,String positiveMsg,String negativeMsg,DialogInterface.OnClickListener positive,DialogInterface.OnClickListener negative,boolean isCancellable){
		
		// The title is optional, but the message and both button labels are always set.
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx, AlertDialog.THEME_HOLO_LIGHT);
		
		builder.setMessage(msg);
		
		if(title!=null)
			builder.setTitle(title);
		
		if(positive==null)
			builder.setPositiveButton(positiveMsg, new DefaultPositiveListener());
		else
			builder.setPositiveButton(positiveMsg, positive);
		
		// With false, back presses and taps outside the dialog do not dismiss it, so only a button
		// closes it.
		builder.setCancelable(isCancellable);
		
		if(negative==null)
			builder.setNegativeButton(negativeMsg, new DefaultNegativeListener());
		else
			builder.setNegativeButton(negativeMsg, negative);
		
	
    	builder.create().show();

	}
	
	/**
	 * The button label is fixed to "OK", and the button gets a no-op listener.
	 */
	public static void showMessage(Context ctx,String title,String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNeutralButton("OK", new OkListener());
		builder.create().show();
	}
	
/**
 * The listener is passed straight to the builder with no default, unlike showDialog.
 */
public static void showMessage(Context ctx,String title,String message,DialogInterface.OnClickListener listener){
    	
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNeutralButton("OK", listener);
		
		builder.create().show();
    	
    }
}
