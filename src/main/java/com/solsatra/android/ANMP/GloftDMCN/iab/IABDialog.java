package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-screen dialog that cannot be cancelled, with three button slots and a progress bar, set up
 * according to mode.
 */
public class IABDialog extends Dialog {

    public static final int BUTTON_LEFT = 0;
    public static final int BUTTON_CENTER = 1;
    public static final int BUTTON_RIGHT = 2;
    public static int MODE_ONE_BUTTON = 0;
    public static int MODE_TWO_BUTTONS = 1;
    public static int MODE_PROGRESS = 2;
    
    private Button buttons[] = new Button[3];
    private ProgressBar progressBar = null;
    private TextView messageView = null;
    private TextView titleView = null;
    /**
     * Stays -1 until initView stores the mode.
     */
    public int mode = -1;

    private IABDialog(Context context, int mode_1, int title) {

        super(context, 2130968615);
        initView(mode_1, title, -1);
    }
    
    private IABDialog(Context context, int i, int title, int message) {

        super(context, 2130968615);
        initView(i, title, message);
    }
    private Button getButton(int i) {       
        // Indices outside 0..2 give null.
        if (i <= 2 && i >= 0) {
             return buttons[i];    
        }
        return null;
    }
    private IABDialog setButtonVisibility(int i, int visibility) {
    	if (i <= 2 && i >= 0) {
            buttons[i].setVisibility(visibility);
            // Only INVISIBLE counts here: a button set to GONE keeps the button bar visible.
            if(buttons[1].getVisibility() == View.INVISIBLE && buttons[0].getVisibility() == View.INVISIBLE && buttons[2].getVisibility() == View.INVISIBLE) {
            	findViewById(2131230787).setVisibility(8);
            	
            } else {
            	findViewById(2131230787).setVisibility(View.VISIBLE);
         
           
            }
        }
        return this;
    }

    private IABDialog configureButton(int  i, int textId, View.OnClickListener listener) {
        if (i <= 2 && i >= 0) {
            // A textId of 0 or less keeps the current text, but the listener is still replaced.
            if (textId > 0) {
                buttons[i].setText(textId);
            }
            buttons[i].setOnClickListener(listener);

        }
        return this;

    }
    private IABDialog setTitle(String title) {
        if(titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    private void initView(int mode_1,int titleId,int messageId) {
    	mode = mode_1;
        // The content view must be set before the findViewById lookups below.
        setContentView(2130903052);

        titleView = (TextView)findViewById(2131230786);
        messageView = (TextView)findViewById(2131230781);

        // Ids of 0 or less keep the layout's text, and the three-argument constructor passes -1
        // for the message.
        if(titleId > 0) {
            titleView.setText(titleId);
        }
        if(messageId > 0) {
            messageView.setText(messageId);
        }
        buttons[BUTTON_LEFT] = (Button)findViewById(2131230788);
        buttons[BUTTON_CENTER] = (Button)findViewById(2131230789);
        buttons[BUTTON_RIGHT] = (Button)findViewById(2131230790);
        progressBar = (ProgressBar)findViewById(2131230785);

        // The back key cannot dismiss the dialog, so every mode depends on a button listener.
        this.setCancelable(false);
        if (mode_1 == MODE_ONE_BUTTON) {
            // One-button mode uses only the center button.
            buttons[1].setOnClickListener(new OkClickListener(this));
            
        } else if (mode_1 == MODE_TWO_BUTTONS) {
            // The right button is shown without a listener here; configureButton must attach one.
            buttons[BUTTON_LEFT].setVisibility(View.VISIBLE);
            buttons[BUTTON_LEFT].setOnClickListener(new LeftClickListener(this));
            buttons[1].setVisibility(View.INVISIBLE);
            buttons[BUTTON_RIGHT].setVisibility(View.VISIBLE);

        } else if (mode_1 == MODE_PROGRESS) {
            buttons[1].setOnClickListener(new CancelClickListener(this));
            progressBar.setVisibility(View.VISIBLE);

        }
        ViewGroup.LayoutParams layout = getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the dialog fills the window in both directions.
        layout.height = -1;
        layout.width = -1;

        getWindow().setAttributes((WindowManager.LayoutParams) layout);

    }
    private IABDialog setTitleRes(int resid) {

        if(titleView != null) {
            titleView.setText(resid);
        }

        return this;
    }
    private IABDialog setMessage(String message) {
        if(messageView != null) {
            messageView.setText(message);
        }
        return this;
    }
    private IABDialog setMessageRes(int resid) {
        if(messageView != null) {
            messageView.setText(resid);
        }
        return this;
    }
    /**
     * Defaults to one-button mode.
     */
    public static IABDialog createDialog(Context context,int titleId) {
       
        return new IABDialog(context,MODE_ONE_BUTTON,titleId);
    }
    public static IABDialog createDialog(Context context,int mode,int titleId) {
        return new IABDialog(context,mode,titleId);
    }
    
    private IABDialog setProgressVisibility(int visibility) {
    	progressBar.setVisibility(visibility);
    	return this;
    }
}
