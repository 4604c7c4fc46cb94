package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Fake Edit Text View
 *
 */
public class FakeEditText extends EditText implements View.OnFocusChangeListener {

	static FakeEditText instance;
	static OverlayHost game;
	public StringBuffer buffer = null;
	public int focusState = 0;
	public boolean backPressed = false;
	
	/**
	 * Current focused view
	 */
	View focusedView = null;
	
	/**
	 * Handler notified of input events
	 */
	Handler handler = null;
	
	/**
	 * Game context
	 */
	Context context = null;
	
	/**
	 * Pending text that will fill the text box after clearing it
	 */
	String pendingText = null;


	boolean amazon = false;

	int screenWidth;
	int screenHeight;

    /**
	 * @{inheritDoc}
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event)
	{
        boolean result = true;
        // Only key-down events are handled here. Key-up events and all other keys always fall
        // through to the default dispatch.
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Back, gamepad B and Move End all close the input. Returning true consumes the event,
            // so the IME and the default handling never see it.
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK || 
                    event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B ||
                    event.getKeyCode() == KeyEvent.KEYCODE_MOVE_END)
            {
            	backPressed = true;
                // Without a handler, only backPressed is set and nothing is hidden.
                if(handler != null)
                {
                    handler.post(new HideKeyboardRunnable(this));
                }
                return result;
            }
            if(KeyEvent.KEYCODE_ENTER == event.getKeyCode())
            {
            	// Enter commits the field, but the event still goes on to the default dispatch
            	// below.
            	commitText();
            }
        }
        result = super.dispatchKeyEventPreIme(event);
        return result;
	}

	
	/**
	 * Default constructor
	 */
	private FakeEditText(Context context)
	{
		super(context);
		
		// The manufacturer name is lowercased, so "Amazon" and "AMAZON" both match.
		if (Build.MANUFACTURER.toLowerCase().equals("amazon")) {
			amazon = true;
		}
		


		if (!amazon) {
			// On other devices the view is sized to nothing. It can still take focus and receive
			// IME input without taking up screen space.
			setWidth(0);
			setHeight(0);
			setMaxHeight(0);
			setMaxWidth(0);
		} else {
			// On Amazon devices the edit text is scaled to the screen size.
			Game game = (Game)context;
			screenWidth = game.getWindowManager().getDefaultDisplay().getWidth();
			screenHeight = game.getWindowManager().getDefaultDisplay().getHeight();
			setWidth(screenWidth);
			setHeight(screenHeight);
		}

		this.setEllipsize(TextUtils.TruncateAt.END);
		

		// Amazon devices keep a multi-line field. Every other device gets a single-line plain text
		// field.
		if (!amazon)
        setSingleLine();
        

		if (!amazon)
		setInputType(InputType.TYPE_CLASS_TEXT);
		

		if (amazon) 
        setGravity(Gravity.TOP | Gravity.LEFT);

		
		// The view stays invisible until it gains focus; see onFocusChange.
		setVisibility(View.INVISIBLE);
		 this.setEnabled(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
		this.context = context;
		// Only this constructor sets the static instance, so the most recently built object wins.
		instance = this;
		// The context must also implement OverlayHost, or this cast throws.
		game = (OverlayHost)context;
		

		// The keyboard action key is "Go" on Amazon devices and "Done" everywhere else.
		if (amazon)
			setImeOptions(EditorInfo.IME_ACTION_GO);
		else
			setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		setOnEditorActionListener(new EditorActionListener(this));
		setOnFocusChangeListener(this);
	}
	
	/**
	 * {@inheritDoc}
	 */
	private FakeEditText(Context context, AttributeSet as)
	{
		super(context, as);
	}
	
	/**
	 * {@inheritDoc}
	 */
	private FakeEditText(Context context, AttributeSet as, int i)
	{
		super(context, as, i);
	}
	
	/**
	 * Attaches the current focused View to this FakeEditText
	 * 
	 * @param fakeEditText		Current instance of the virtual keyboard
	 * @param handler			handler notified of input events
	 * @param focusedView		current focused view
	 */
	private void attachToGame(FakeEditText fakeEditText, Handler handler,
			View focusedView) {
		// The fields are set on the passed instance, not on this one. The task then runs on the UI
		// thread.
		fakeEditText.focusedView = focusedView;
		fakeEditText.handler = handler;
		((Game)fakeEditText.context).runOnUiThread(new DeleteLastCharTask(this, fakeEditText));
	}
	

	/**
	 * Attaches the focused view with text to the FakeEditText
	 * 
	 * @param fakeEditText	Current instance of the virtual keyboard
	 * @param handler		handler notified of input events
	 * @param focusedView   current focused view
	 * @param text          the initial text shown when the virtual keyboard pops up 
	 */
	private void attachWithText(FakeEditText fakeEditText, Handler handler,
			View focusedView, String text) {
		fakeEditText.focusedView = focusedView;
		fakeEditText.handler = handler;
		// The new text is appended to what the field already holds. For example, "ab" plus "c"
		// gives "abc".
		fakeEditText.pendingText = fakeEditText.getText().toString().concat(text);
		((Game)fakeEditText.context).runOnUiThread(new ClearTextTask(this, fakeEditText));
	}


	/**
	 * appends text one character by one to the textfield
	 */
	private void appendText(CharSequence inputText)
	{
        if(buffer != null)
        {
			buffer.append(inputText);
			for(int index = 0, length = inputText.length(); index < length; index++)
			{
			    inputText.charAt(index);
			}
        }
	}

	/**
	 * Resets the character buffer to the given text
	 */
	private void resetBuffer(String text)
	{
        buffer = new StringBuffer();
        buffer.append(text);
	}

	/**
	 * Appends text to the buffer of the given instance
	 */
	static void appendToBuffer(FakeEditText fakeEditText, CharSequence inputText)
	{
        if(fakeEditText.buffer != null)
        {
			fakeEditText.buffer.append(inputText);
			for(int index = 0, length = inputText.length(); index < length; index++)
			{
			    inputText.charAt(index);
			}
        }
	}

	/**
	 * Removes the last characters from the buffer of the given instance
	 */
	static void deleteFromBuffer(FakeEditText fakeEditText, int charCount)
	{
    	if(fakeEditText.buffer != null)
        {
            int bufferLength = fakeEditText.buffer.length();
            if(bufferLength > 0)
            {
                // charCount must lie between 0 and the buffer length. With length 5 and charCount
                // 2, the characters at indices 3 and 4 are removed.
                fakeEditText.buffer.delete(bufferLength - charCount, bufferLength);
            }
        }
	}

    /**
     * Removes the last characters from the buffer
     */
    private void deleteLast(int charCount)
    {
    	if(buffer != null)
        {
            int bufferLength = buffer.length();
            if(bufferLength > 0)
            {
                buffer.delete(bufferLength - charCount, bufferLength);
            }
        }
    }
	
	final void commitText()
	{
		// Surrounding spaces are dropped, so "  hi " becomes "hi". The result replaces any earlier
		// buffer.
		String fieldValue = getText().toString().trim();
        buffer = new StringBuffer(fieldValue);
        
        // Losing focus calls onFocusChange, which hides the view.
        clearFocus();

        // This needs a handler that is not null, so an attach call must have run first.
        postUpdate();
	}
 
	
	/**
	 * Attach keyboard and initial input data
	 */
	private void attachWithBuffer(FakeEditText fakeEditText, Handler handler, View currentFocused, String s) 
	{
		// init the input text buffer.
		fakeEditText.buffer = new StringBuffer();
        // The buffer is filled before the UI task is queued, so the task sees the initial text.
        fakeEditText.buffer.append(s);
        fakeEditText.focusedView = currentFocused;
        fakeEditText.handler = handler;
        ((Game)fakeEditText.context).runOnUiThread(new ShowInputTask(this, fakeEditText));
	} 

	
	/**
	 * returns current instance of fake edit text
	 */
    public static FakeEditText getInstance() {
        return instance;
    }
    
    public final void postUpdate()
    {
        handler.post(new HideKeyboardRunnable(this));
    }


	/**
	 * {@inheritDoc}
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
	    // The base call fills outAttrs. The returned connection sends the IME's text to this view
	    // as key events and mirrors it into the buffer.
	    InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
	    return inputConnection == null ? null : new FakeInputConnection(this, this, false);
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFocusChange (View v, boolean hasFocus) {
		if (hasFocus) {
			// focusState is 1 while focused and 0 otherwise, and visibility follows it.
			focusState = 1;
			FakeEditText.this.setVisibility(View.VISIBLE);
		} else {
			focusState = 0;
			FakeEditText.this.setVisibility(View.INVISIBLE);
		}
	}
}
