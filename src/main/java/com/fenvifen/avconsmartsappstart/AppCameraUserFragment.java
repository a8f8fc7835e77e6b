/*
 * Lets the user choose a head icon and uploads it. Tapping the label or face image opens
 * AppCameraDialog, which calls startActivityPiactue to launch the camera or gallery.
 * onActivityResult sends either result to the system crop activity. The cropped bitmap is
 * previewed, saved as a JPEG, and its path is stored in strLocalPath. The confirm button uploads
 * that file; on a successful upload reply, camerahandlerLib stores the returned URL and sends a
 * head-icon update request. A successful update then refreshes the icons in MainActivity and
 * userinfofragment.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.basedata.SendData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class AppCameraUserFragment extends Fragment  implements android.view.View.OnClickListener
{
	private MusicPianoSendHttpInterface sendhttpInterface;
	
	/**
	 * Path of the image to upload. It is cleared at the start of each pick, then set from the
	 * gallery lookup, tempFile, or the saved crop. The confirm button refuses to upload while it
	 * is empty.
	 */
	private String strLocalPath = "";
	
	/**
	 * URL returned by the upload reply. It is copied into MainActivity.strheadIconurl only after
	 * the update request succeeds.
	 */
	private String strLoadPath = "";
	
	private TextView textloadpicture;
	
	private ImageView faceview;
	
	private ImageView squreview;
	
	private CircleImageView circleview;
	
	private Button btnsure;
	
	/**
	 * Request codes: startActivityPiactue uses type 1 directly as the camera request code, and the
	 * gallery launch uses PHOTO_REQUEST_GALLERY.
	 */
	private final int PHOTO_REQUEST_TAKEPHOTO = 1;
	private final int PHOTO_REQUEST_GALLERY = 2;
	private final int PHOTO_REQUEST_CUT = 3;

	/**
	 * The file name is fixed when the fragment is constructed, so every camera capture from this
	 * instance writes to the same path.
	 */
	private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());

	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{  
    	
		View view = inflater.inflate(R.layout.useraboutheadiconfragment, container,false); 
		
		return view;   
    }  
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		textloadpicture = (TextView)getActivity().findViewById(R.id.imageheadicontext);
		
		faceview = (ImageView)getActivity().findViewById(R.id.sufacepictureview);
		
		squreview = (ImageView)getActivity().findViewById(R.id.squreimageview);
		
		circleview = (CircleImageView)getActivity().findViewById(R.id.localcameraheadpic);
		
		btnsure = (Button)getActivity().findViewById(R.id.btnsureload);
		
		textloadpicture.setOnClickListener(this);
		
		faceview.setOnClickListener(this);
		
		btnsure.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) 
	{
 		switch(v.getId())
 		{
 			case R.id.imageheadicontext:
 			case R.id.sufacepictureview:
 			{
 				final AppCameraDialog pDialog = new AppCameraDialog(getActivity(),R.style.SelectPictureDialog,this);
 				pDialog.show();
 			}
 				break;
 			case R.id.btnsureload:
 			{
 				if(strLocalPath.isEmpty())
 				{
 					Toast.makeText(MainActivity.mainactivity.get(),"请选择图片", Toast.LENGTH_SHORT).show();
 				}
 				else
 				{
 					// The reply to this upload is delivered to camerahandlerLib.
 					MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface (camerahandlerLib);
 					
 					sendhttpInterface.MusicUpLoadFile(MainActivity.mainactivity.get(),strLocalPath,2);
 					
 					Toast.makeText(MainActivity.mainactivity.get(),"开始上传", Toast.LENGTH_SHORT).show();	
 				}
 			}
 				break;	
 			default:
 			break;
 		}
	}
	
	@Override  
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		switch (requestCode) 
		{
			case PHOTO_REQUEST_TAKEPHOTO:
				
				// The camera wrote the photo to tempFile through EXTRA_OUTPUT, so the crop reads
				// that file rather than the returned intent.
				if (resultCode == Activity.RESULT_OK)
					startPhotoZoom(Uri.fromFile(tempFile));
				
				break;
	
			case PHOTO_REQUEST_GALLERY:
			
				if (data != null)
				{
					ContentResolver resolver = getActivity().getContentResolver(); 
					
					try 
					{ 
						// Resolves the picked item's file path through the MediaStore DATA column.
						// Any failure is only logged, leaving strLocalPath empty.
						Uri originalUri = data.getData();
						
						MediaStore.Images.Media.getBitmap(resolver, originalUri); 
						
						   
						String[] proj = {MediaStore.Images.Media.DATA};  
						Cursor cursor = getActivity().managedQuery(originalUri, proj, null, null, null);    
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
						
						cursor.moveToFirst();    
						
						
						strLocalPath = cursor.getString(column_index);
						
					} 
						catch (Exception e)
						{ 
						
						Log.e(null, e.toString()); 
						
					} 
				
					
 					// The crop starts even if the path lookup above failed.
 					startPhotoZoom(data.getData()); 
					
				}
				break;
	
			case PHOTO_REQUEST_CUT:
			
				// The cropped bitmap comes back in the intent extras because return-data is
				// requested.
				if (data != null)
					sentPicToNext(data);
				break;
	
			default:
				break;
				}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void startActivityPiactue(int iType)
	{
		// Clearing the path means a path from an earlier pick cannot be uploaded if this pick is
		// cancelled.
		strLocalPath = "";
		switch(iType)
		{
			case 1:
			{
				Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));

				startActivityForResult(cameraintent,iType);

			}
				break;
	
			case 2:
			{
				Intent intent3 = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			
				startActivityForResult(intent3, PHOTO_REQUEST_GALLERY);
			}
				break;
			default:
				break;
		}
	}
	
	/**
	 * The quoted IMG is literal, so names have the form IMG_yyyyMMdd_HHmmss.jpg with digits filled
	 * in. Two calls within the same second produce the same name.
	 */
	private String getPhotoFileName() 
	{
		
		Date date = new Date(System.currentTimeMillis());
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		
		return dateFormat.format(date) + ".jpg";
		
	}

	private void startPhotoZoom(Uri uri) 
	{
		// Asks the system crop activity for a square 1:1 crop scaled to 300 by 300 pixels,
		// returned as a bitmap in the result extras.
		Intent intent = new Intent("com.android.camera.action.CROP");
		
		intent.setDataAndType(uri, "image/*");
		
		intent.putExtra("crop", "true");
		
		intent.putExtra("aspectX", 1);
		
		intent.putExtra("aspectY", 1);
		
		intent.putExtra("outputX", 300);
		
		intent.putExtra("outputY", 300);
		
		intent.putExtra("return-data", true);
		
		intent.putExtra("noFaceDetection", true);
		
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	
	}

	@SuppressWarnings("resource")
	private void sentPicToNext(Intent picdata) 
	{
		Bundle bundle = picdata.getExtras();
		if (bundle != null) 
		{

			Bitmap photo = bundle.getParcelable("data");
	
			// The confirm button is shown only when a cropped bitmap actually came back.
			if(photo == null)
			{
					
				btnsure.setVisibility(View.INVISIBLE);
					
			}
			else 
			{
	
				btnsure.setVisibility(View.VISIBLE);
	
				faceview.setImageBitmap(photo);
	
				// Falls back to the camera file when no gallery path was found.
				if(strLocalPath.isEmpty())
				{
					strLocalPath = tempFile.getAbsolutePath();
				}
				
				squreview.setImageBitmap(photo);
				
				circleview.setImageBitmap(photo);
			}
	
			ByteArrayOutputStream baos = null;  
			
			try
			{  
					baos = new ByteArrayOutputStream();  
			
					// Saves the crop at JPEG quality 100 to a new timestamped file, then points
					// strLocalPath at it. This way the upload sends the cropped image, not the
					// original.
					photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					byte[] photodata = baos.toByteArray();
			
					File finishFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
			
					FileOutputStream fops = new FileOutputStream(finishFile);
					 
					try
					{
						fops.write(photodata);
					
						fops.flush();
					}
					finally
					{
						// Closing in finally releases the file even if the write or flush throws.
						fops.close();
					}
					 
					strLocalPath = finishFile.getAbsolutePath();
					
					System.out.println(photodata.toString()); 
					
			}
				catch (Exception e)
				{   
					e.getStackTrace();  
			}
 			finally
 			{   
				if (baos != null)  
				{      
					try 
					{  
						baos.close();  
					}
					catch (Exception e)
					{  
						e.printStackTrace();
					}    
				}
			}  
		}  
	}
	
	public Handler camerahandlerLib = new Handler()
  	{
    
    	@Override
    	public void handleMessage(Message msg) 
    	{
     
    		// what==0 carries the head-icon update reply. istatus 0 publishes strLoadPath as the
    		// global head icon URL and refreshes both places that display it; any other status
    		// shows a failure toast.
    		if (msg.what == 0)
    		{ 
    			SendData data = (SendData)msg.obj;
	
    			switch( data.istatus)
    			{
    			case 0:
    			{
    				Toast.makeText(MainActivity.mainactivity.get(),"头像修改成功", Toast.LENGTH_SHORT).show();
    				
    				MainActivity activity = MainActivity.mainactivity.get();
					MainActivity.strheadIconurl = strLoadPath;
					MainActivity.mainactivity.get().showHeadIcon();
					
					MainActivity.userinfofragment.showHeadIcon();
					

    			}
    				break;
    			default:
    			{
    				Toast.makeText(MainActivity.mainactivity.get(),"头像修改失败", Toast.LENGTH_SHORT).show();
    			}
    				break;
    			}
    		}
    		
    		// what==1 with arg1==3 carries the upload reply. On istatus 0, the returned URL is
    		// stored and sent in a head-icon update, whose reply arrives through this same
    		// handler.
    		if(msg.what == 1)
	    	{
	    		if(msg.arg1==3)
	    		{
	    			
	    			SendData data = (SendData)msg.obj;

	    			switch( data.istatus)
	    			{
	    			case 0:
	    			{
	    				strLoadPath = data.strUrl;
	    				
	    				sendhttpInterface = new MusicPianoSendHttpInterface (camerahandlerLib);
	    					
	    				sendhttpInterface.MusicLocalHeadIconUpdate(MainActivity.mainactivity.get(),data.strUrl);
	    				
	    				Toast.makeText(MainActivity.mainactivity.get(),"上传成功", Toast.LENGTH_SHORT).show();
	    			}
	    				break;
	    			default:
	    			{
	    				// The failure toast appends the server's strMsg as the reason.
	    				Toast.makeText(MainActivity.mainactivity.get(),"上传头像失败  "+"失败原因:"+data.strMsg, Toast.LENGTH_SHORT).show();
	    			}
	    				break;
	    			}
	    			}
	    		}
	    	}
    };
}
