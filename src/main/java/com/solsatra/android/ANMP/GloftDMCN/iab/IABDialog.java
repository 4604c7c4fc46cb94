/*
 * Full-window dialog built from the iab_dialog layout, with a title, a message, three buttons
 * indexed 0 to 2, and a progress bar. The mode given at creation decides the wiring: one-button
 * mode gives the center button an OkClickListener; two-button mode shows left and right, hides the
 * center and gives only the left a listener; progress mode gives the center a CancelClickListener
 * and shows the bar. The private setters return this so calls can be chained.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftDMCN.R;

public class IABDialog extends Dialog {

    public static final int BUTTON_LEFT = 0;
    public static final int BUTTON_CENTER = 1;
    public static final int BUTTON_RIGHT = 2;
    /**
     * Mode values 0 to 2 are not final; initView compares the mode argument against them.
     */
    public static int MODE_ONE_BUTTON = 0;
    public static int MODE_TWO_BUTTONS = 1;
    public static int MODE_PROGRESS = 2;
    
    private Button buttons[] = new Button[3];
    private ProgressBar progressBar = null;
    private TextView messageView = null;
    private TextView titleView = null;
    /**
     * Stays -1 until initView stores the mode passed to the constructor.
     */
    public int mode = -1;

    private IABDialog(Context context, int mode, int title) {

        super(context, R.style.IABDialogTheme);
        // A message id of -1 fails the id > 0 check in initView, so the layout's message text is
        // kept.
        initView(mode, title, -1);
    }
    
    private IABDialog(Context context, int mode, int title, int message) {

        super(context, R.style.IABDialogTheme);
        initView(mode, title, message);
    }
    private Button getButton(int i) {       
        // An index outside 0 to 2 returns null instead of throwing.
        if (i <= 2 && i >= 0) {
             return buttons[i];    
        }
        return null;
    }
    private IABDialog setButtonVisibility(int i, int visibility) {
    	if (i <= 2 && i >= 0) {
            buttons[i].setVisibility(visibility);
            // The button row is hidden only when all three buttons are INVISIBLE. A GONE button
            // does not count, so one GONE button plus two INVISIBLE ones keeps the row VISIBLE.
            if(buttons[BUTTON_CENTER].getVisibility() == View.INVISIBLE && buttons[BUTTON_LEFT].getVisibility() == View.INVISIBLE && buttons[BUTTON_RIGHT].getVisibility() == View.INVISIBLE) {
            	findViewById(R.id.iab_buttons).setVisibility(View.GONE);
            	
            } else {
            	findViewById(R.id.iab_buttons).setVisibility(View.VISIBLE);
         
           
            }
        }
        return this;
    }

    private IABDialog configureButton(int  i, int textId, View.OnClickListener listener) {
        if (i <= 2 && i >= 0) {
            // A textId of 0 or below keeps the current text, but the listener is still replaced,
            // even with null.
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

    private void initView(int mode,int titleId,int messageId) {
    	this.mode = mode;
        setContentView(R.layout.iab_dialog);

        titleView = (TextView)findViewById(R.id.iab_title);
        messageView = (TextView)findViewById(R.id.iab_message);

        // Only ids above 0 are applied; 0 or -1 leave the layout's own text.
        if(titleId > 0) {
            titleView.setText(titleId);
        }
        if(messageId > 0) {
            messageView.setText(messageId);
        }
        buttons[BUTTON_LEFT] = (Button)findViewById(R.id.iab_button_left);
        buttons[BUTTON_CENTER] = (Button)findViewById(R.id.iab_button_center);
        buttons[BUTTON_RIGHT] = (Button)findViewById(R.id.iab_button_right);
        progressBar = (ProgressBar)findViewById(R.id.iab_progress);

        // The back key cannot dismiss the dialog, so it closes only through its buttons or code.
        this.setCancelable(false);
        if (mode == MODE_ONE_BUTTON) {
            buttons[BUTTON_CENTER].setOnClickListener(new OkClickListener(this));
            
        } else if (mode == MODE_TWO_BUTTONS) {
            buttons[BUTTON_LEFT].setVisibility(View.VISIBLE);
            buttons[BUTTON_LEFT].setOnClickListener(new LeftClickListener(this));
            buttons[BUTTON_CENTER].setVisibility(View.INVISIBLE);
            buttons[BUTTON_RIGHT].setVisibility(View.VISIBLE);

        } else if (mode == MODE_PROGRESS) {
            buttons[BUTTON_CENTER].setOnClickListener(new CancelClickListener(this));
            progressBar.setVisibility(View.VISIBLE);

        }
        // getAttributes returns a WindowManager.LayoutParams, which the cast in setAttributes
        // below depends on.
        ViewGroup.LayoutParams layout = getWindow().getAttributes();
        // The dialog fills the window in both directions.
        layout.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layout.width = ViewGroup.LayoutParams.MATCH_PARENT;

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
    public static IABDialog createDialog(Context context,int titleId) {
       
        // Defaults to one-button mode and sets no message.
        return new IABDialog(context,MODE_ONE_BUTTON,titleId);
    }
    public static IABDialog createDialog(Context context,int mode,int titleId) {
        // The mode is not checked. A value outside 0 to 2 sets no listeners and leaves every
        // visibility as the layout has it.
        return new IABDialog(context,mode,titleId);
    }
    
    private IABDialog setProgressVisibility(int visibility) {
    	progressBar.setVisibility(visibility);
    	return this;
    }
}
