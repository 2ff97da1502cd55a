/*
 * Lets the user compose a picture: pick a background, add one photo from the camera or gallery as
 * a movable overlay, and save the composition as a JPEG. The button handler in onClick starts the
 * other screens, and onActivityResult routes their results by request code: 0x4 sets the
 * background, 200 and 201 send the picked image to CropRotateActivity, and 202 loads the cropped
 * image onto the canvas. The camera and gallery buttons first ask for permission and record flags
 * through PreferenceData. Static view fields and the static replaceMap hold state that static
 * helpers and later results reuse.
 */
package com.nortavik.pakistanresolutionday.photo.frames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nortavik.pakistanresolutionday.photo.frames.constant.Constant;
import com.nortavik.pakistanresolutionday.photo.frames.dragView.DraggableBitmap;
import com.nortavik.pakistanresolutionday.photo.frames.dragView.DraggableImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.photo.common.MenuActivityHelper;
import com.photo.common.PhotoConstant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class BackChangerActivity extends Activity implements View.OnClickListener{
	
	/**
	 * These views are static so showvisible and showInvisible can reach them without an instance;
	 * they point at the views of the activity that most recently ran onCreate.
	 */
	private static DraggableImageView canvasImage;
	private static RelativeLayout canvasLayout;
	private static ImageView bgImageView;
	private Button cameraBtn, phonegalleryBtn, categoryBtn, saveBtn, clearBtn;
	
	private static String newFolder = Constant.DEV_FOLDER;
	public static String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
	/**
	 * Key 1 maps to the overlay index returned by canvasImage.addOverlayBitmap, so a second photo
	 * replaces the first instead of stacking on top of it.
	 */
	private static HashMap<Integer, Integer> replaceMap= new HashMap<Integer, Integer>();
	
	/**
	 * Request codes passed to askForPermission; they come back in onRequestPermissionsResult, a
	 * separate channel from the 0x4 used in startActivityForResult.
	 */
	static final Integer WRITE_EXST = 0x3;
	static final Integer READ_EXST = 0x4;
	static final Integer CAMERA=0x5;
	
	private AdView adview;
	private LinearLayout adLayout;
	public static InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.back_changer);
		
		// Loading starts here so an ad can be ready by the first save; the listener loads a fresh
		// one each time an ad closes, so later saves can show one too.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interadMobId));
		requestNewInterstitial();
		
		mInterstitialAd.setAdListener(new AdListener() {
			    @Override
			    public void onAdClosed() {
			        requestNewInterstitial();
			        super.onAdClosed();
			    }
			});
		
	
		// Once the gallery flag is set, the camera permission flag is set too. The camera button
		// still makes its own first-tap permission prompt.
		if(PreferenceData.getcontrolgallery(BackChangerActivity.this))
		{
			PreferenceData.setcamerapermission(BackChangerActivity.this, true);
		}
		if(PreferenceData.getcontrolcamera(BackChangerActivity.this))
		{
			PreferenceData.setcontrolcamera(BackChangerActivity.this, true);
		}
		
		// Must run before the ImageLoader.getInstance().loadImage call in the 202 result branch.
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());
		ImageLoader.getInstance().init(config);
		
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout=findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());
		adLayout.bringToFront();
		
		// Connectivity is checked only once, here, so the banner stays hidden for this screen's
		// lifetime if the device was offline at launch.
		if(isOnline())
		{
			adLayout.setVisibility(View.VISIBLE);
			
		}
		else {
			adLayout.setVisibility(View.GONE);
		}
		
		cameraBtn = findViewById(R.id.cameraBtn);
		phonegalleryBtn = findViewById(R.id.phonegalleryBtn);
		categoryBtn = findViewById(R.id.categoryBtn);
		saveBtn = findViewById(R.id.saveBtn);
		clearBtn = findViewById(R.id.clearBtn);
		
		canvasImage = findViewById(R.id.canvasImage);
		bgImageView = findViewById(R.id.bgImageView);
		canvasLayout = findViewById(R.id.canvasLayout);
		// The default background is gallery entry 4, scaled to a 2100 by 2100 square; the same
		// bitmap goes to both the canvas and the background view.
		Bitmap bitmap =BitmapFactory.decodeResource(getResources(), Constant.imageGallery[4]);
		bitmap = Bitmap.createScaledBitmap(bitmap, 2100, 2100, true);
		canvasImage.setImageBitmap(bitmap);
		bgImageView.setImageBitmap(bitmap);
		
		cameraBtn.setOnClickListener(this);
		phonegalleryBtn.setOnClickListener(this);
		categoryBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		clearBtn.setOnClickListener(this);
	}
	
	/**
	 * Puts the plain background view on top of the canvas layout and redraws it; the Context
	 * argument is not read.
	 */
	public static void showvisible(Context con)
	{
		bgImageView.bringToFront();
		canvasLayout.invalidate();
	}
	
	
	/**
	 * Puts the editable canvas back on top and redraws the layout.
	 */
	public static void showInvisible(Context con)
	{
		canvasImage.bringToFront();
		canvasLayout.invalidate();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.cameraBtn:
			
			// On the first tap the control flag is false, so this only asks for permission and
			// then sets both flags whether or not the user grants it; the camera opens on a later
			// tap.
			if(PreferenceData.getcontrolcamera(BackChangerActivity.this)==false)
            {
               //camera permission
                askForPermission(android.Manifest.permission.CAMERA,CAMERA);
                PreferenceData.setcamerapermission(BackChangerActivity.this, true);
                PreferenceData.setcontrolcamera(BackChangerActivity.this, true);
                break;
            }
            // Later taps go straight to the camera app once both stored flags are true, with no
            // fresh check of the system permission.
            if(PreferenceData.getcontrolcamera(BackChangerActivity.this)&&PreferenceData.getcamerapermission(BackChangerActivity.this))
            {
                MenuActivityHelper.clearCameraTempFile();
				MenuActivityHelper.callCameraApp(this);
            }
			
			break;

		case R.id.phonegalleryBtn:
			
			// Same two-step scheme as the camera: the first tap asks for storage read permission
			// and sets the flags, and later taps open the gallery.
			if(PreferenceData.getcontrolgallery(BackChangerActivity.this)==false)
            {

                //ask for gallery permission
                askForPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXST);
                PreferenceData.setgallerypermission(BackChangerActivity.this, true);
                PreferenceData.setcontrolgallery(BackChangerActivity.this, true);
                break;
            }
            if(PreferenceData.getcontrolgallery(BackChangerActivity.this)&&PreferenceData.getgallerypermission(BackChangerActivity.this))
            {
               MenuActivityHelper.clearCameraTempFile();
				MenuActivityHelper.callGalleryApp(this);
				
            }
			
			break;
			
		case R.id.categoryBtn:
			Intent intent2 = new Intent(this, BackGroundCategory.class);
			// The category screen returns its choice under request code 0x4, handled in
			// onActivityResult.
			startActivityForResult(intent2, 0x4);
			break;
			
		case R.id.saveBtn:
			// The background view is brought to the front and the layout redrawn before the
			// snapshot; a FileNotFoundException is handled inside saveImage, and other I/O errors
			// end up here and are only logged.
			try {
				bgImageView.bringToFront();
				canvasLayout.invalidate();
				saveImage();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
			
		case R.id.clearBtn:
			// Removal is offered only when canvasImage.ActiveBitmap() returns 0; any other value
			// shows a toast instead.
			if (canvasImage.ActiveBitmap() == 0) {
				removeImage();
			} else {
				Toast.makeText(getApplicationContext(), "First select image", Toast.LENGTH_LONG).show();
			}
			
			break;

		default:
			break;
		}
	}
	
	private boolean isSdPresent() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}


	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	    	
    	// Cancelled or failed results are ignored for every request code.
    	if (resultCode == RESULT_OK) {
            
            switch (requestCode) {
            case 0x4:
            	if (data != null) {
            		// The category screen sends the chosen index as a string in the result extra;
            		// a missing or non-numeric value makes Integer.valueOf throw
            		// NumberFormatException.
            		int index = Integer.valueOf(data.getStringExtra("result"));
            		Bitmap bitmap =BitmapFactory.decodeResource(getResources(), Constant.imageGallery[index]);
            		bitmap = Bitmap.createScaledBitmap(bitmap, 2100, 2100, true);
            		canvasImage.setImageBitmap(bitmap);
            		// The background view gets the unscaled decode, while the canvas gets the 2100
            		// by 2100 copy.
            		bgImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), Constant.imageGallery[index]));
            		
            		canvasImage.bringToFront();
            	}
				break;

            case 200:
				if(resultCode != RESULT_CANCELED)
				{
					try {
						
					// If there is no temp file URI, the thrown exception is swallowed and nothing
					// happens.
					Uri imageUri = MenuActivityHelper.getCameraTempFile(this);
						if(imageUri == null)
							throw new Exception();
						Intent intent=new Intent(BackChangerActivity.this,CropRotateActivity.class);
						intent.setData(imageUri);
						intent.putExtra("isCamera",true);
						startActivityForResult(intent, 202);
						overridePendingTransition(0, 0);
					}catch (Exception e) {
					}
				}
				break;
			case 201:
				if(data!=null && data.getData()!=null)
				{
					// Reuses the gallery result intent, with its picked URI as data, to start the
					// crop screen.
					data.setClass(BackChangerActivity.this,CropRotateActivity.class);
					startActivityForResult(data, 202);
				}
				break;
			case 202:
				// Both camera and gallery flows end here, and both read from the camera temp file
				// location, not from the result intent's data.
				ImageLoader.getInstance().loadImage(MenuActivityHelper.getCameraTempFile(this).toString(), new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						PhotoConstant.errorAlert(BackChangerActivity.this);
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						DraggableBitmap draggableBitmap = new DraggableBitmap(loadedImage);
						// The first photo is added as a new overlay and its index stored under key
						// 1; later photos replace that overlay in place.
						if(!replaceMap.containsKey(1)){
							replaceMap.put(1, canvasImage.addOverlayBitmap(draggableBitmap));
						}else{
							canvasImage.replaceOverlayBitmap(draggableBitmap, replaceMap.get(1));
						}
						
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});
				
				break;
			default:
				
			}
		}
    }
	
	private void removeImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Remove Change!");
        builder.setMessage("Are you sure to want to remove selected image?");
        
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Dropping key 1 means the next photo is added as a new overlay; the
                        // containsKey check that follows is always false, so setActiveBitmap
                        // always runs.
                        canvasImage.deleteActiveBitmap();
                        replaceMap.remove(1);
                        if (!replaceMap.containsKey(1)) {
                            canvasImage.setActiveBitmap();
                        }                    	
	                    canvasImage.invalidate();
                    }
                  });
        
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    
	private void saveImage() throws IOException {
		String location;
		// Saves under the external storage folder when it is mounted; otherwise it uses the same
		// folder name inside the app's private files directory.
		if (isSdPresent()) {
			final File dirFile = new File(extStorageDirectory + newFolder);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			location = extStorageDirectory + newFolder;
		}
		else {
			try {
				File myNewFolder = new File(getFilesDir() + newFolder);
        		if (!myNewFolder.exists()) {
        			myNewFolder.mkdir();
        		}
			} catch (Exception e1) {
				Toast.makeText(this, "Desire folder in sd card not found", Toast.LENGTH_LONG).show();
				e1.printStackTrace();
			}
			location = getFilesDir() + newFolder;
		}
			
			
		
		Calendar currentDate = Calendar.getInstance();
		// The hour pattern H is not zero-padded, so 9:05:07 gives "90507" and 19:05:07 gives
		// "190507"; names differ in length and saves within the same second overwrite each other.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMMddHmmss");
		String dateNow = formatter.format(currentDate.getTime());
		
		File file = new File(location +"/" + dateNow + ".9.JPEG");
		
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// The drawing cache is copied with createBitmap before it is disabled, because
			// disabling the cache can free the bitmap that getDrawingCache returned.
			canvasLayout.setDrawingCacheEnabled(true);
			Bitmap layoutBitmap= Bitmap.createBitmap(canvasLayout.getDrawingCache());
			canvasLayout.setDrawingCacheEnabled(false);
			layoutBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			Toast.makeText(BackChangerActivity.this,"Successfully saved",Toast.LENGTH_LONG).show();
			
			// The ad is shown only if one has finished loading; otherwise the save completes with
			// no ad.
			if (layoutBitmap!=null && mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			
		} catch (FileNotFoundException e) {
			Toast.makeText(this, e.toString()+"Error", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// replaceMap is static and would outlive this instance, so it is reset here so the next
		// BackChangerActivity starts with no stored overlay index.
		replaceMap = new  HashMap<Integer, Integer>();
	}
	
	private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
        }
        return false;
	}
	
	private void askForPermission(String permission, Integer requestCode) {
        // If the permission is already granted, only a toast is shown; both rationale branches
        // send the same request.
        if (ContextCompat.checkSelfPermission(BackChangerActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(BackChangerActivity.this, permission)) {
                ActivityCompat.requestPermissions(BackChangerActivity.this, new String[] {permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(BackChangerActivity.this, new String[] {permission}, requestCode);
            }
        } else {
            Toast.makeText(BackChangerActivity.this, permission + " is already granted.", Toast.LENGTH_SHORT).show();
        }
    }
	
	@SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array arrives when the request is interrupted, so nothing is
        // reported.
        if (permissions.length == 0) {
            return;
        }
        // Only the first permission is checked, since askForPermission always requests exactly
        // one.
        if (ActivityCompat.checkSelfPermission(BackChangerActivity.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                default:
                    Toast.makeText(BackChangerActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(BackChangerActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	            .build();
	    mInterstitialAd.loadAd(adRequest);
	}
	
}
