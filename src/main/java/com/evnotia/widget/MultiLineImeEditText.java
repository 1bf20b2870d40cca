/*
 * EditText whose IME enter key keeps its editor action even when the input is multi-line.
 */
package com.evnotia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class MultiLineImeEditText extends AppCompatEditText {

  public MultiLineImeEditText(Context context) {
    super(context);
  }

  public MultiLineImeEditText(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
    InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
    // super has already filled editorInfo, and TextView sets this flag for multi-line input.
    // Clearing it afterwards lets the keyboard show the configured action instead of a plain
    // newline key.
    if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
      editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
    }
    return inputConnection;
  }


}
