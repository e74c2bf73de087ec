/*
 * A FrameLayout that inflates a text label and a progress spinner and shows one or the other
 * according to a three-value state. Optional XML attributes give the label, the background color
 * and the text colors for the valid and invalid states; init reads them once and then applies the
 * starting state. Callers then switch between INVALID, VALID and PROGRESS with setButtonState, and
 * isValid() reports whether the current state is VALID.
 */
package com.almedex.eventpaypro;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class IfButton extends FrameLayout {

    TextView tvViewIfButtonText;
    ProgressBar progressBar;
    private String buttonText;
    /**
     * Sentinel for an absent color attribute: getResourceId returns it when the attribute is
     * missing, and each color step below is then skipped.
     */
    private int NOT_SET = -1;
    private int buttonBackgroundColor = NOT_SET;
    private int textValidColor = NOT_SET;
    private int textInValidColor = NOT_SET;
    /**
     * Holds only the value read from XML; it picks the starting state and is never updated later,
     * so isValid() checks buttonState instead.
     */
    private boolean isValid;
    private ButtonState buttonState = ButtonState.INVALID;

    public IfButton(Context context) {
        super(context);
        init(null);
    }

    public IfButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public IfButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public boolean isValid() {
        return buttonState == ButtonState.VALID;
    }

    private void init(AttributeSet attrs) {
        // Inflation must come first because the findViewById calls and every later setter depend
        // on these two children.
        inflate(getContext(), R.layout.view_if_button, this);
        tvViewIfButtonText = findViewById(R.id.tvViewIfButtonText);
        progressBar = findViewById(R.id.loading);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, com.almedex.eventpaypro.merchant.R.styleable.IfButton);
            try {
                buttonText = array.getString(R.styleable.IfButton_buttonText);
                buttonBackgroundColor = array.getResourceId(R.styleable.IfButton_buttonBackgroundColor, NOT_SET);
                textValidColor = array.getResourceId(R.styleable.IfButton_textValidColor, NOT_SET);
                textInValidColor = array.getResourceId(R.styleable.IfButton_textInValidColor, NOT_SET);
                isValid = array.getBoolean(R.styleable.IfButton_isValid, false);


            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                array.recycle();
            }
        }
        if (buttonBackgroundColor != NOT_SET) {
            this.setBackgroundColor((ContextCompat.getColor(getContext(), buttonBackgroundColor)));
        }
        if (buttonText != null) {
            setText(buttonText);
        }
        // Example: isValid="true" with textValidColor set gives VALID, with the label in that
        // color and the spinner hidden; with no attributes the button starts INVALID.
        setButtonState(isValid ? ButtonState.VALID : ButtonState.INVALID);
    }

    public void setText(String text) {
        tvViewIfButtonText.setText(text);
    }

    public void setColor(int color) {
        // SRC_IN keeps the spinner's shape and replaces its color with the given tint.
        progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public ButtonState getButtonState() {
        return buttonState;
    }

    public void setButtonState(ButtonState buttonState) {
        this.buttonState = buttonState;
        switch (buttonState) {
            case INVALID:
                // With no invalid color given, the label keeps its current color, such as the
                // valid color from an earlier VALID state.
                if (textInValidColor != NOT_SET) {
                    tvViewIfButtonText.setTextColor(ContextCompat.getColor(getContext(), textInValidColor));
                }
                tvViewIfButtonText.setVisibility(VISIBLE);

                progressBar.setVisibility(GONE);
                break;
            case VALID:
                if (textValidColor != NOT_SET) {
                    tvViewIfButtonText.setTextColor(ContextCompat.getColor(getContext(), textValidColor));
                }

                tvViewIfButtonText.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                break;
            case PROGRESS:
                // INVISIBLE rather than GONE keeps the label in the layout while the spinner
                // shows.
                tvViewIfButtonText.setVisibility(INVISIBLE);
                progressBar.setVisibility(VISIBLE);

                break;
        }

    }

    public enum ButtonState {
        INVALID, VALID, PROGRESS;
    }
}
