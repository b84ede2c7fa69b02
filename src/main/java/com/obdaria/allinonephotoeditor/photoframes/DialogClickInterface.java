/*
 * Callback contract for reacting to a dialog's positive or negative button, given the dialog and
 * an int id.
 */
package com.obdaria.allinonephotoeditor.photoframes;

import android.content.DialogInterface;

public interface DialogClickInterface {

	public void onClickPositiveButton(DialogInterface alert, int id);

	public void onClickNegativeButton(DialogInterface alert, int id);

}
