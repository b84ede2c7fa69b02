/*
 * Callback with one method per dialog button; each method gets the dialog and the int which code
 * of the click.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

import android.content.DialogInterface;

public interface DialogClickInterface {
  public void onClickNegativeButton(DialogInterface dialog,int  which);
  public void onClickPositiveButton(DialogInterface dialog,int  which);
}
