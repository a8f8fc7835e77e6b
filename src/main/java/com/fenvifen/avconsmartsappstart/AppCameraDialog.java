package com.fenvifen.avconsmartsappstart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import gogo.gogomusic.R;

/**
 * A dialog offering gallery or camera as the head-icon source. It hands the choice back to the
 * fragment that created it through startActivityPiactue, then closes.
 */
class AppCameraDialog extends Dialog implements android.view.View.OnClickListener 
{
	private Context context;
	
	private ImageButton btnclose;
	
	private ImageButton btnPhotos,btnCamera; 
	
	private TextView textPhotos,textCamera;
	
 	private AppCameraUserFragment camerafragment;
	
	public AppCameraDialog(Context context, int theme,AppCameraUserFragment temp) 
	{  
		
		super(context, theme);  
    
		this.context = context;
		
		// Kept so onClick can start the chosen picker in that fragment, which also receives the
		// picker's result.
		camerafragment = temp;
		 
	}  
	  
	@Override  
    protected void onCreate(Bundle savedInstanceState) 
    {  
        
		super.onCreate(savedInstanceState);  
	    
	    setContentView(R.layout.appmusiccameradialog);  
	    
	    btnPhotos = (ImageButton)findViewById(R.id.btnapppicture);
	    
	    btnCamera = (ImageButton)findViewById(R.id.btnappcamera);
	    
	    textPhotos = (TextView)findViewById(R.id.textapppicture);
	    
	    textCamera = (TextView)findViewById(R.id.textappcamera);
	    
	    btnclose = (ImageButton)findViewById(R.id.headloadtypebtnclose);
	 
	    // Listeners are attached only to the two image buttons and the close button.
	    btnPhotos.setOnClickListener(this); 
	    
	    btnCamera.setOnClickListener(this);
	    
	    btnclose.setOnClickListener(this);
	       
    } 
	
	@Override  
    public void onClick(View view)
	{ 
		
		// Picture maps to type 2 (gallery pick) and camera maps to type 1 (capture). Close and any
		// other id do nothing before the dismiss below.
		switch(view.getId())
    	{
	    	case R.id.btnapppicture:
	    	case R.id.textapppicture:
	    	{
	    		camerafragment.startActivityPiactue(2); 
	    	}
	    		break;
	    	case R.id.btnappcamera:
	    	case R.id.textappcamera:
	    	{
	    		camerafragment.startActivityPiactue(1); 
	    	}
	    		break;	
	    	
	    	default:
	    	break;
    	
    	}
		
	    // Runs after every click, so the dialog always closes whether or not a picker was started.
	    this.dismiss();
	    
    }
	
}
