/*
 * Collects a fixed-length code through a hidden EditText and shows each character in its own box.
 * setup builds the boxes and attaches a text watcher and a key listener to the EditText. Each
 * typed character is moved into the first empty box and the field is emptied again, while delete
 * clears the last filled box. The box after the last filled one carries the selected background.
 * The completion listener is called when the joined box text reaches codeLength and again on each
 * deletion; masked mode makes box text transparent and calls the boxes' mask methods.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.util.DensityUtils;

/**
 * IdentifyingCodeView support Mask for 密码框
 */

public class IdentifyingCodeView extends LinearLayout {

    protected LinearLayout codeContainer;
    protected EditText editText;
    /**
     * Current number of boxes, changed by setEtNumber; initialCodeLength keeps the value read from
     * the attributes.
     */
    protected int codeLength;
    protected int initialCodeLength;
    protected int boxSize;
    protected Drawable selectedBackground;
    protected Drawable dividerDrawable;
    protected float textSize;
    protected int textColor;
    protected Drawable normalBackground;
    private boolean masked;

    private PwdTextView[] pwdViews ;
    private InputCompleteListener inputCompleteListener;

    /**
     * A single watcher instance, so setEtNumber can remove exactly the one that setup added before
     * it is added again.
     */
    private CodeTextWatcher textWatcher = new CodeTextWatcher();

    public IdentifyingCodeView(Context context) {
        this(context, null);
    }

    public IdentifyingCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        init(context, attrs, i);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_identifying, this);
        codeContainer = (LinearLayout) findViewById(R.id.ly_code_content);
        editText = (EditText) findViewById(R.id.edt_code);
        // Attributes are read by their index within the styleable. The defaults are one box, 42 px
        // boxes, 16 px text and white text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IdentifyingCodeView, defStyleAttr, 0);
        codeLength = typedArray.getInteger(3, 1);
        initialCodeLength = codeLength;
        boxSize = typedArray.getDimensionPixelSize(6, 42);
        dividerDrawable = typedArray.getDrawable(2);
        textSize = typedArray.getDimensionPixelSize(5, 16);
        textColor = typedArray.getColor(4, Color.WHITE);
        selectedBackground = typedArray.getDrawable(0);
        normalBackground = typedArray.getDrawable(1);
        masked = typedArray.getBoolean(7, false);
        typedArray.recycle();
        setup();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the parent gives only an upper bound, the height becomes exactly 50 dp; exact and
        // unspecified heights pass through unchanged.
        int heightSpecs = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ?
                MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(getContext(), 50),
                        MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightSpecs);
    }

    private void setupBoxes(Context context,
                            int codeLength,
                            int boxSize,
                            Drawable dividerDrawable,
                            float textSize,
                            int textColor) {
        editText.setCursorVisible(false);
        // The length filter stops a paste from putting more than codeLength characters into the
        // field at once.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        if (dividerDrawable != null) {
            dividerDrawable.setBounds(0, 0, dividerDrawable.getMinimumWidth(), dividerDrawable.getMinimumHeight());
            codeContainer.setDividerDrawable(dividerDrawable);
        }

        // Replaces the previous array, so the caller must also remove the old box views from the
        // container before adding the new ones.
        pwdViews = new PwdTextView[codeLength];
        for (int i = 0; i < pwdViews.length; i++) {
            PwdTextView textView = new PwdTextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            if(masked){
                textView.setTextColor(Color.TRANSPARENT);
            }else {
                textView.setTextColor(textColor);
            }
            textView.setWidth(boxSize);
            textView.setHeight(boxSize);
            // Only the first box starts with the selected background, which marks where the next
            // character will go.
            if (i == 0) {
                textView.setBackgroundDrawable(selectedBackground);
            } else {
                textView.setBackgroundDrawable(normalBackground);
            }
            textView.setGravity(Gravity.CENTER);
            // Boxes cannot take focus, so key input stays on the EditText.
            textView.setFocusable(false);
            pwdViews[i] = textView;
        }
    }

    private void addBoxes(TextView[] textViews) {
        for (TextView textView : textViews) {
            codeContainer.addView(textView);
        }
    }

    /**
     * Puts text into the first box whose trimmed text is empty and moves the selected background
     * to the next box. If every box is filled, it does nothing. Example with codeLength 4 and
     * boxes "1","2","","": the third box receives the character, the content is then three
     * characters long so no completion is reported, and the fourth box turns selected.
     */
    private void setText(String text) {
        for (int i = 0; i < pwdViews.length; i++) {
            PwdTextView pwdTextView = pwdViews[i];
            String content = pwdTextView.getText().toString().trim();
            if (content.equals("")) {
                if(masked){
                    pwdTextView.setMaskedTextSize(18);
                }
                pwdTextView.setText(text);
                // The check runs after the box is filled, so the character that fills the last box
                // is the one that triggers the completion call.
                if (inputCompleteListener != null && getInputContent().length() == codeLength) {
                    inputCompleteListener.onInputComplete();
                }
                pwdTextView.setBackgroundDrawable(normalBackground);
                // The last box has no successor, so once it is filled no box carries the selected
                // background.
                if (i < codeLength - 1) {
                    pwdViews[i + 1].setBackgroundDrawable(selectedBackground);
                }
                break;
            }
        }
    }

    /**
     * Scans from the end for the last non-empty box, clears it and gives it the selected
     * background, while the box after it returns to normal. When every box is empty, nothing
     * changes and no listener is called.
     */
    private void removeLastChar() {
        for (int i = pwdViews.length - 1; i >= 0; i--) {
            PwdTextView pwdTextView = pwdViews[i];
            String text = pwdTextView.getText().toString().trim();
            if (!text.equals("")) {
                if(masked){
                    pwdTextView.clearMask();
                }
                pwdTextView.setText("");
                if (inputCompleteListener != null) {
                    inputCompleteListener.onInputDeleted();
                }
                pwdTextView.setBackgroundDrawable(selectedBackground);
                if (i < codeLength - 1) {
                    pwdViews[i + 1].setBackgroundDrawable(normalBackground);
                }
                break;
            }
        }
    }



    /**
     * Joins the trimmed text of all boxes in order, so its length equals the number of filled
     * boxes.
     */
    public String getInputContent() {
        StringBuffer stringBuffer = new StringBuffer();
        for (TextView codeView : pwdViews) {
            stringBuffer.append(codeView.getText().toString().trim());
        }

        return stringBuffer.toString();
    }


    /**
     * Resets the text and backgrounds only; unlike removeLastChar, it does not notify the
     * listener.
     */
    public void clearInput() {
        for (int i = 0; i < pwdViews.length; i++) {
            if (i == 0) {
                pwdViews[i].setBackgroundDrawable(selectedBackground);
            } else {
                pwdViews[i].setBackgroundDrawable(normalBackground);
            }
            if(masked){
                pwdViews[i].clearMask();
            }
            pwdViews[i].setText("");
        }
    }

    /**
     * Rebuilds the boxes for a new length. The old watcher is detached first because setup adds it
     * again, and without that each character would be handled twice.
     */
    public void setEtNumber(int codeLength) {
        this.codeLength = codeLength;
        editText.removeTextChangedListener(textWatcher);
        codeContainer.removeAllViews();

        setup();
    }

    private void setup() {
        setupBoxes(getContext(), codeLength, boxSize, dividerDrawable, textSize, textColor);
        addBoxes(pwdViews);
        bindListeners();

    }

    private class CodeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // str is captured before the loop, so emptying the field inside the loop does not
            // shorten the text being distributed.
            String str = s.toString();
            if (!TextUtils.isEmpty(str)) {
                // Splits the captured text into pieces and sends each to setText in order. Once
                // every box is full, further pieces are ignored by setText.
                String[] chars = str.split("");
                if (chars.length > 0) {
                    for (int i = 0; i < chars.length; i++) {
                        if (i <= codeLength) {
                            setText(chars[i]);
                            // Emptying the field re-enters afterTextChanged with empty text, which
                            // the isEmpty check ignores, and leaves the field ready for the next
                            // character.
                            editText.setText("");
                        }
                    }
                }
            }
        }
    }

    private void bindListeners() {

        editText.addTextChangedListener(textWatcher);
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The field is emptied after each character, so delete is handled here: the
                // key-down is consumed and the last box is cleared, while other keys and the
                // key-up pass through.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    removeLastChar();
                    return true;
                }
                return false;
            }
        });

    }

    public EditText getEditText() {
        return editText;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * onInputComplete fires when the joined box text reaches codeLength; onInputDeleted fires each
     * time the delete key clears a box.
     */
    public interface InputCompleteListener {
        void onInputComplete();
        void onInputDeleted();
    }
}
