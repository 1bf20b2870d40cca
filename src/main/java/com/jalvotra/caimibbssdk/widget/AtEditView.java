/*
 * EditText for composing posts with @mentions. Typing "@" notifies the listener so the host can
 * pick a user, and the host then calls insertAt to place "name " and record the name and where it
 * ends. Mentions are recoloured by rebuilding the whole text as a SpannableString. A delete next
 * to a mention first highlights and selects it, and a second delete removes it whole. Arrow keys
 * and range selections are pushed out of a mention's interior. The text watcher, key listener and
 * helpers coordinate through the skipTextChange and atSelected flags and the currentAt span.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.jalvotra.caimibbssdk.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtEditView extends EditText {
    /**
     * Matches "@", one allowed character, then the shortest run up to a whitespace character,
     * which is included; only mentions closed by whitespace are coloured by it.
     */
    Pattern            atSpanPattern = Pattern.compile("@([\\u4e00-\\u9fa5|a-z|A-Z|0-9|\\[|\\]|_|*].*?)(\\s)");
    /**
     * Matches "@" and a maximal run of allowed characters with no trailing space; end() is the
     * index just past the name.
     */
    Pattern            atNamePattern = Pattern.compile("@([\\u4e00-\\u9fa5|a-z|A-Z|0-9\\[|\\]|_|*]+)");
    /**
     * Every inserted name with its "@" prefix; matchAtName uses these to find where a known name
     * ends inside a longer word.
     */
    private ArrayList<CharSequence> atNames       = new ArrayList<>();
    /**
     * start is the index of the mention's "@", end the index just past its name.
     */
    AtEditView.AtString currentAt;
    /**
     * Set just before highlightAll in the watcher, so the onTextChanged fired by its setText
     * returns early instead of re-running the checks.
     */
    boolean skipTextChange = false;
    /**
     * Index just past each inserted name, i.e. where its trailing space sits; insertAt checks
     * these to keep adjacent mentions apart.
     */
    ArrayList<Integer> atEndPositions = new ArrayList<>();
    AtEditView.AtListener atListener;
    /**
     * True after a first delete selected a mention; the next text change commits it and the next
     * delete removes it.
     */
    boolean atSelected = false;

    public AtEditView(Context context) {
        super(context);
        init();
    }

    public AtEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AtEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any text change while a mention is selected ends that state: commitAt makes sure a
            // space follows the mention and everything is recoloured.
            if (atSelected) {
                atSelected = false;
                commitAt();
                highlightAll();
                currentAt = null;
            }

            if (skipTextChange) {
                skipTextChange = false;
                return;
            }
            // A deletion at the end of the text leaves no character at start, so only insertions
            // and inner edits reach the checks below.
            if (start + 1 > s.length()) {
                return;
            }
            // Only a single typed "@" asks for a user; pasted text starting with "@" has count > 1
            // and is ignored.
            if (s.subSequence(start, start + 1).toString().equals("@") && count == 1) {
                if (atListener != null) {
                    atListener.onAtClicked();
                }
            } else if (s.subSequence(start, start + 1).toString().equals(" ")) {
                // A typed space closes a mention so atSpanPattern now matches it; after
                // recolouring, the cursor goes to the end of the text.
                skipTextChange = true;
                highlightAll();
                setSelection(getText().toString().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Second delete: removes the mention plus the character at end, normally its
                // space, forgets its end position and puts the cursor where it began. With "hi
                // @Tom x" and currentAt 3..7, "@Tom " goes and "hi x" remains.
                if (currentAt != null && atSelected) {
                    atSelected = false;
                    StringBuilder stringBuilder = new StringBuilder(getText());
                    stringBuilder.delete(currentAt.start, currentAt.end + 1);
                    atEndPositions.remove(Integer.valueOf(currentAt.end));
                    setText(stringBuilder);
                    highlightAll();
                    setSelection(currentAt.start);
                    currentAt = null;
                    return true;
                }
                Matcher matcher = atNamePattern.matcher(getText().toString());
                while (matcher.find()) {
                    // Cursor just after the mention's trailing space, e.g. at 8 for "@Tom" at
                    // 3..7. The first delete highlights the mention, moves the cursor to 7 and is
                    // consumed, so the space is not deleted.
                    if (getSelectionStart() == matcher.end() + 1) {
                        highlightAt(matcher, matcher.end());
                        atSelected = true;
                        currentAt = new AtEditView.AtString();
                        currentAt.start = matcher.start();
                        currentAt.end = matcher.end();
                        return true;
                    } else if (getSelectionStart() > matcher.start() && getSelectionStart() <= matcher.end()
                            && matchAtName(matcher)) {
                        atSelected = true;
                        return true;
                    }
                }
            } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                // For "@Tom" at 3..7, a cursor at 4 or 5 is moved to 6 and the key is consumed;
                // positions outside any name pass through.
                int selectionStart = getSelectionStart();
                boolean moved = false;
                Matcher matcher = atNamePattern.matcher(getText().toString());
                while (matcher.find()) {
                    if (isInsideAt(selectionStart, matcher.start(), matcher.end())) {
                        setSelection(matcher.end() - 1);
                        moved = true;
                    }
                }
                return moved;
            }
            return false;
        }
    };

    /**
     * Rebuilds the text with a background colour from the "@" up to requestedEnd and blue text up
     * to the smaller of requestedEnd and the match end. Other closed mentions are also coloured
     * blue, and one containing requestedEnd is cut off there. setText drops all earlier spans, so
     * the cursor is restored afterwards.
     */
    private void highlightAt(Matcher matcher, int requestedEnd) {
        SpannableString spannableString = new SpannableString(getText().toString());
        spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.bbs_green)), matcher.start(), requestedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bbs_atBlue)), matcher.start(), Math.min(requestedEnd, matcher.end()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Matcher mat = atSpanPattern.matcher(getText().toString());
        while (mat.find()) {
            int end = mat.end();
            if (requestedEnd > mat.start() && requestedEnd < mat.end()) {
                end = requestedEnd;
            }
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bbs_atBlue)), mat.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
        setSelection(Math.min(requestedEnd, matcher.end()));
    }

    /**
     * True only strictly after the "@" and before the span's last character, e.g. span 3..8
     * accepts positions 4 to 6.
     */
    final boolean isInsideAt(int position, int atStart, int atEnd) {
        return position > atStart && position < atEnd - 1;
    }

    /**
     * Uses the first stored name that is a strict prefix of the match, records its extent as
     * currentAt and highlights just that part.
     */
    final boolean matchAtName(Matcher matcher) {
        for (int i = 0, size = atNames.size(); i < size; i++) {
            if (matcher.group().startsWith(atNames.get(i).toString())
                    && !matcher.group().equals(atNames.get(i).toString())) {
                currentAt = new AtEditView.AtString();
                currentAt.start = matcher.start();
                currentAt.end = currentAt.start + atNames.get(i).length();
                highlightAt(matcher, currentAt.end);
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts a space at currentAt.end unless one is already there, turning the selection into a
     * closed mention that atSpanPattern colours.
     */
    final void commitAt() {
        if (currentAt == null) return;
        StringBuilder stringBuilder = new StringBuilder(getText());
        CharSequence subSequence = stringBuilder.subSequence(currentAt.end, currentAt.end + 1);
        if (!TextUtils.equals(subSequence, " ")) {
            stringBuilder.insert(currentAt.end, " ");
        }
        setText(stringBuilder);
        highlightAll();
        currentAt = null;
    }

    private void init() {
        setBackgroundResource(0);
        addTextChangedListener(textWatcher);
        setOnKeyListener(keyListener);
        setOnClickListener(clickListener);
    }

    public void insertAt(CharSequence name, boolean firstAt) {
        int start = getSelectionStart();
        int newCursorPos = start + (firstAt ? 2 : 1) + name.length();
        CharSequence before = getText().subSequence(0, getSelectionStart());
        CharSequence after = getText().subSequence(getSelectionStart(), getText().length());
        StringBuilder stringBuilder = new StringBuilder(before);
        if (firstAt) {
            // The cursor sits at a recorded mention end, just past an earlier name, so a space is
            // added to keep the two names apart.
            if (atEndPositions.contains(getSelectionStart())) {
                stringBuilder.append(" ");
                newCursorPos++;
            }
        } else if (atEndPositions.contains(getSelectionStart() - 1)) {
            stringBuilder.insert(stringBuilder.length() - 1, " ");
            newCursorPos++;
        }
        if (firstAt) {
            stringBuilder.append("@");
        }
        stringBuilder.append(name);
        stringBuilder.append(" ");
        if (!TextUtils.isEmpty(after)) stringBuilder.append(after);
        setText(stringBuilder.toString());
        highlightAll();
        // newCursorPos - 1 is the index of the trailing space, i.e. just past the name.
        atEndPositions.add(newCursorPos - 1);
        setSelection(newCursorPos);
        // Stored with "@" so it compares directly against atNamePattern groups.
        atNames.add("@" + name);
    }

    public void highlightAll() {
        Matcher matcher = atSpanPattern.matcher(getText().toString());
        SpannableString spannableString = new SpannableString(getText().toString());
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bbs_atBlue)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
    }

    public void setmAtListener(AtEditView.AtListener listener) {
        this.atListener = listener;
    }

    public interface AtListener {
        void onAtClicked();
    }

    static class AtString {
        int start;
        int end;
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Matcher matcher = atNamePattern.matcher(getText().toString());
            while (matcher.find()) {
                // Tapping strictly inside a name reopens the picker; the first match containing
                // the cursor wins.
                if (getSelectionStart() > matcher.start() && getSelectionStart() < matcher.end()) {
                    setSelection(getSelectionStart());
                    if (atListener != null) {
                        atListener.onAtClicked();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // A range selection starting inside a closed mention is widened to exactly that mention,
        // including its trailing whitespace. super still receives the original arguments.
        if (selStart < selEnd) { // range selection
            Matcher matcher = atSpanPattern.matcher(getText().toString());
            while (matcher.find()) {
                if (isInsideAt(selStart, matcher.start(), matcher.end())) {
                    Selection.setSelection(getText(), matcher.start(), matcher.end());
                    break;
                }
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
