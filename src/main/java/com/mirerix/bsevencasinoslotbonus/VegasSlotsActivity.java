/*
 * Starts the slot game and runs in-app billing alongside it. On creation it reads the ad-removal
 * preference, shows an interstitial unless ads were removed, starts the billing helper, and sets
 * up a full-screen cocos2d view sized to a 960x640 world before running the main menu scene. Once
 * billing setup succeeds it queries the store inventory. A new purchase, or an owned coin pack
 * found by that query, is consumed, and the consume callback credits coins through update, which
 * adds them to the stored coin total. onDestroy disposes the helper and sets it to null, and
 * onActivityResult and the consume callback check for that null.
 */
package com.mirerix.bsevencasinoslotbonus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.mirerix.bsevencasinoslotbonus.Layers.CoinsView;
import com.mirerix.bsevencasinoslotbonus.Layers.MainMenuLayer;
import com.mirerix.bsevencasinoslotbonus.common.Global;
import com.mirerix.bsevencasinoslotbonus.common.Macros;
import com.mirerix.bsevencasinoslotbonus.common.SharedPref;
import com.mirerix.bsevencasinoslotbonus.common.SoundManager;
import com.mirerix.bsevencasinoslotbonus.util.IabHelper;
import com.mirerix.bsevencasinoslotbonus.util.IabResult;
import com.mirerix.bsevencasinoslotbonus.util.Inventory;
import com.mirerix.bsevencasinoslotbonus.util.Purchase;
import com.social.Amazon.AmazonAd;
import com.social.Amazon.AmazonIAP;
import com.social.ChartboostX.ChartboostXBridge;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class VegasSlotsActivity extends Activity {
	private static String TAG = "Vegas Slots Activity";
	public CoinsView buyCoinLayer;
	/**
	 * Loaded from the "isAdRemoved" preference in onCreate, defaulting to false. When true, the
	 * launch interstitial is skipped.
	 */
	public boolean isAdsRemoved = false;
	/**
	 * Set to this activity in onCreate and used by the billing listeners for preferences, dialogs
	 * and update calls. It is null until onCreate has run.
	 */
	Context context;

	// In-App Billing
	IabHelper mHelper;
	/**
	 * Holds the inventory from the most recent successful query. A failed query leaves the
	 * previous value in place.
	 */
	private Inventory inventoryActivity;

    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		isAdsRemoved = sharedPreferences.getBoolean("isAdRemoved", false);

		// The SDK is initialised before an interstitial is requested from it on the next line.
		AppLovinSdk.initializeSdk(this);
		if (!isAdsRemoved)
			AppLovinInterstitialAd.show(this);

		context = this;

		String base64EncodedPublicKey ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgBtGxZrQvJic2bNR1HxBtUAsJJTUkWow5uU5/Mgklchkqo9pKWyn8GzXYUQ5Q+EHXHCW8A4oZMJANv93oIK1XAwe13Iwkeu8pNsxS+eYEq5yeAN7c5l1uBjRtUgCR5WCH+QUVVwV5TPQ1JZIHQDVoi58UjxJCO/QdctuascKUdx2T7amnLLR0cfyW7/89V17Mh+JbsWyirfem4Nk4qldJAM4HcvCl7ABrhMm7qlMZQ9bSpqIqSpfS1P8GoRlDlp3f6+A07ZMjvM35rdhtsWpw7gP+sedEZNGC5kQGB9Xi9INAAbX/wceIeKqnsjgDyISD+D6O5FP4BkPARkduKkpkwIDAQAB";
		// The helper uses this key to check the signatures of purchase data returned by the store.
		mHelper = new IabHelper(this, base64EncodedPublicKey);
        // Setup finishes asynchronously, so the inventory query is started from inside this
        // callback and only when setup has succeeded.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
           public void onIabSetupFinished(IabResult result)
           {
               if (!result.isSuccess()) 
               {
                   Log.d(TAG, "Problem setting up In-app Billing: " + result);
               }
               else
               {
            	   Log.d(TAG, "Hooray, IAB is fully set up! " + result);
            	   
            	    // The same seven identifiers that the inventory listener, the consume listener
            	    // and update recognise. Their details are requested along with the purchases
            	    // the user owns.
            	    List<String> additionalSkuList = new ArrayList<String>();
                    additionalSkuList.add("com.mirerix.bsevencasinoslotbonus.removeads");
                    additionalSkuList.add("com.mirerix.bsevencasinoslotbonus.1kcoins");
                    additionalSkuList.add("com.mirerix.bsevencasinoslotbonus.3kcoins");
                    additionalSkuList.add("com.mirerix.bsevencasinoslotbonus.8kcoins");
                    additionalSkuList.add("com.mirerix.bsevencasinoslotbonus.20kcoins");
                    additionalSkuList.add("com.mirerix.bsevencasinoslotbonus.80kcoins");
                    additionalSkuList.add("com.mirerix.bsevencasinoslotbonus.200kcoins");

                    try
                    {
                    	// The true argument also fetches product details for the listed
                    	// identifiers. The result is delivered to mGotInventoryListener.
                    	mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
                    }
                    catch (IllegalStateException ise)
                    {
                    	Log.d(TAG, "illeagal state exception on query inventory");
                    }
               }
           }
	   });
        mHelper.enableDebugLogging(true);

		// Window features must be requested before setContentView is called below, because Android
		// rejects the request once content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//create CCGLSurfaceView programmically 
		mGLSurfaceView= new CCGLSurfaceView(this);
		
		//attach the OpenGL view to a window
		CCDirector director = CCDirector.sharedDirector();
	    director.attachInView(mGLSurfaceView);
		
		director.setDeviceOrientation(1);
	   
		// set the GL view
		setContentView(mGLSurfaceView);
		
		// This logs the size reported before setScreenSize switches the director to the 960x640
		// world.
		CGSize s = CCDirector.sharedDirector().winSize();
		Log.i("size =",String.format("width = %f, height = %f", s.width, s.height));
		
		//now we resize the whole world to be 960*640
		director.setScreenSize(960, 640);
	    // An interval of 1/60 s, about 0.0167 s, gives 60 frames per second.
	    CCDirector.sharedDirector().setAnimationInterval(1f / 60f);
		CCDirector.sharedDirector().setDisplayFPS(false);
		
		// Scaling, preferences and sound are initialised before MainMenuLayer is constructed and
		// run below.
		Macros.INIT_SIZE_SCALE();
		SharedPref.initialize();
		SoundManager.sharedSoundManager().initialize();
		
		// Besides the ad bridges, this also creates handlerIAP.
		initSocial();
		
		// create a scene
		CCScene scene = CCScene.node();
		// add our layer
		scene.addChild (new MainMenuLayer());
	    // let's run it
		CCDirector.sharedDirector().runWithScene( scene );
	}
    
	// Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
       // On failure it returns at once, so inventoryActivity and the preferences are left
       // unchanged.
       public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            return;
        }

        inventoryActivity = inventory;

        // The stored flag is read only by onCreate, so owning ad removal takes effect on the next
        // launch, not in the current run.
        if (inventory.hasPurchase("com.mirerix.bsevencasinoslotbonus.removeads")) {
        	
        	/*
        	 * Remove ads
        	 */
        	boolean isAdRemoved = true;
        	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("isAdRemoved", isAdRemoved);
			editor.commit();
		}
		else if (inventory.hasPurchase("com.mirerix.bsevencasinoslotbonus.1kcoins")) {
			// The else-if chain means that, per query, at most one owned coin pack is consumed:
			// the smallest one owned, and only when ad removal is not owned. The coins are
			// credited through mConsumeFinishedListener, the same path a fresh purchase takes.
			mHelper.consumeAsync(inventory.getPurchase("com.mirerix.bsevencasinoslotbonus.1kcoins"), mConsumeFinishedListener);
        }
		else if (inventory.hasPurchase("com.mirerix.bsevencasinoslotbonus.3kcoins")) {
			mHelper.consumeAsync(inventory.getPurchase("com.mirerix.bsevencasinoslotbonus.3kcoins"), mConsumeFinishedListener);
        }
		else if (inventory.hasPurchase("com.mirerix.bsevencasinoslotbonus.8kcoins")) {
			mHelper.consumeAsync(inventory.getPurchase("com.mirerix.bsevencasinoslotbonus.8kcoins"), mConsumeFinishedListener);
        }
		else if (inventory.hasPurchase("com.mirerix.bsevencasinoslotbonus.20kcoins")) {
			mHelper.consumeAsync(inventory.getPurchase("com.mirerix.bsevencasinoslotbonus.20kcoins"), mConsumeFinishedListener);
        }
		else if (inventory.hasPurchase("com.mirerix.bsevencasinoslotbonus.80kcoins")) {
			mHelper.consumeAsync(inventory.getPurchase("com.mirerix.bsevencasinoslotbonus.80kcoins"), mConsumeFinishedListener);
        }
		else if (inventory.hasPurchase("com.mirerix.bsevencasinoslotbonus.200kcoins")) {
			mHelper.consumeAsync(inventory.getPurchase("com.mirerix.bsevencasinoslotbonus.200kcoins"), mConsumeFinishedListener);
        }
      }
	};
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Pass on the activity result to the helper for handling
        if (mHelper == null) {
        	// the helper may already have been disposed in onDestroy()
    		return;
         }

        // handleActivityResult returns true only for the purchase request that the helper started
        // itself. Any other result goes to the default handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
        	super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * Does nothing once onDestroy has set mHelper to null.
     */
    public void actuallyBuyProduct(String SKU)
    {
    	Log.d(TAG, "actuallyBuyProduct and SKU" + SKU);
    	
    	if(mHelper != null)
    	{
	    	try
	    	{
	    		// The helper stores 10001 as the request code and matches it again in
	    		// handleActivityResult. The developer payload is empty.
	    		mHelper.launchPurchaseFlow(this, SKU, 10001, mPurchaseFinishedListener, "");
	    	}
	    	catch (IllegalStateException e)
	    	{
	    		// The helper throws this exception when it is not set up or is busy with another
	    		// asynchronous operation, so the user is asked to try again.
	    		Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
	    	}
    	}
    }
    
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() 
    {
 	   // On success every purchase is consumed, whatever its identifier, so crediting happens only
 	   // in the consume callback. Any exception is shown as a full stack trace in a dialog built
 	   // on context.
 	   public void onIabPurchaseFinished(IabResult result, Purchase purchase)
 	   {
 		   try
 		   {
	 	       Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
	 	       
	 	       if (result.isFailure()) {
		            Log.d(TAG, "Error purchasing: " + result);
		            Toast.makeText(getApplicationContext(), "Error purchasing" + result, Toast.LENGTH_LONG).show();	
		            
	 	       }
	 	       	
	 	       else 
	 	      	{
         		  mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	 	      	
	 	       }
 		   }
 		   catch(Exception err)
 		   {
              	AlertDialog alert= new AlertDialog.Builder(context).create();
  		 		final Writer stackTrace = new StringWriter();
  		 		final PrintWriter printWriter = new PrintWriter(stackTrace);
  		 		err.printStackTrace(printWriter);
              	alert.setMessage(stackTrace.toString());
              	alert.show();
 		   }
 	   }
    };
    
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() 
    {
        // The identifier must match exactly here. For example, the 3kcoins pack shows "3200 Coins"
        // and update adds 3200. An identifier that matches none of the branches is only logged.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
        	
        	Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
        	 
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isSuccess()) {
                // successfully consumed, so we apply the effects of the item:
                // increase the coins by the respective value
            	if(purchase.getSku().equals("com.mirerix.bsevencasinoslotbonus.1kcoins")) {
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "1000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
        		}
            	else if(purchase.getSku().equals("com.mirerix.bsevencasinoslotbonus.3kcoins")) {
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "3200 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
            		
            	}
            	else if(purchase.getSku().equals("com.mirerix.bsevencasinoslotbonus.8kcoins")) {
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "8000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
        		}
            	else if(purchase.getSku().equals("com.mirerix.bsevencasinoslotbonus.20kcoins")) {
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "20000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
         		}
            	else if(purchase.getSku().equals("com.mirerix.bsevencasinoslotbonus.80kcoins")) {
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "80000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
         		}
            	else if(purchase.getSku().equals("com.mirerix.bsevencasinoslotbonus.200kcoins")) {
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "200000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
         		}

            	else if(purchase.getSku().equals("com.mirerix.bsevencasinoslotbonus.removeads")) {
            		/*
            		 * Remove ads
            		 */
            		Toast.makeText(getApplicationContext(), "Congratulations! Ads have been removed", Toast.LENGTH_LONG).show();
            		// For ad removal, update writes the "isAdRemoved" preference and adds no
            		// coins.
            		update(context, "com.mirerix.bsevencasinoslotbonus.removeads");
         		}
            	
                Log.d(TAG, "Consumption successful. Provisioning.");
            }
            else {
                Log.d(TAG, "Error while consuming: " + result);
            }
            Log.d(TAG, "End consumption flow.");
        }
    };
 
    
    /**
     * Static, so any Context can be used to reach the default preferences. Identifiers are
     * compared without regard to case. nCoin stays 0 for ad removal, for an unknown identifier and
     * for null, since equalsIgnoreCase returns false for null, and in those cases the coin total
     * does not change.
     */
    public static void update(Context context,String SKU) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		int nCoin =0;
            if("com.mirerix.bsevencasinoslotbonus.1kcoins".equalsIgnoreCase(SKU)) {
		    	// Each coin pack sets its own Global purchase flag before its amount is chosen.
		    	Global.isPurchasedCOIN_1000 = true;
			nCoin = 1000;
		    settings.edit().putBoolean("com.mirerix.bsevencasinoslotbonus.1kcoins", false);
		}
                else if("com.mirerix.bsevencasinoslotbonus.3kcoins".equalsIgnoreCase(SKU)) {
	        Global.isPurchasedCOIN_3200 = true;
			nCoin = 3200;
			settings.edit().putBoolean("com.mirerix.bsevencasinoslotbonus.3kcoins", false);

		}
                else if("com.mirerix.bsevencasinoslotbonus.8kcoins".equalsIgnoreCase(SKU)) {
		    Global.isPurchasedCOIN_8000 = true;
			nCoin = 8000;
			settings.edit().putBoolean("com.mirerix.bsevencasinoslotbonus.8kcoins", false);

		}
                else if("com.mirerix.bsevencasinoslotbonus.20kcoins".equalsIgnoreCase(SKU)) {
		    Global.isPurchasedCOIN_20000 = true;
			nCoin = 20000;
			settings.edit().putBoolean("com.mirerix.bsevencasinoslotbonus.20kcoins", false);

	       }
                else if("com.mirerix.bsevencasinoslotbonus.80kcoins".equalsIgnoreCase(SKU)) {
		    Global.isPurchasedCOIN_80000 = true;
			nCoin = 80000;
			settings.edit().putBoolean("com.mirerix.bsevencasinoslotbonus.80kcoins", false);

		 }
                else if("com.mirerix.bsevencasinoslotbonus.200kcoins".equalsIgnoreCase(SKU)) {
		    Global.isPurchasedCOIN_200000 = true;
			nCoin = 200000;
			settings.edit().putBoolean("com.mirerix.bsevencasinoslotbonus.200kcoins", false);

		}
                else if("com.mirerix.bsevencasinoslotbonus.removeads".equalsIgnoreCase(SKU)) {
            	    /*
            		 * Remove ads
            		 */
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isAdRemoved", true);
                    // commit writes the preference synchronously before update continues.
                    editor.commit();
		}
		
		// Read, add, then write back. For example, a stored total of 1500 with the 8kcoins pack
		// becomes 1500 + 8000 = 9500.
		int currentCoin = SharedPref.getIntValue("coins", 0);
		currentCoin += nCoin;
		SharedPref.putValue("coins", currentCoin);
	}
    
    
    /**
     * Passes every message to the default Handler without extra handling. It is created in
     * initSocial, on the thread that runs onCreate, and is exposed through handlerIAP.
     */
    public static class VegaSlotHandlerIAP extends Handler {
    	@Override
        public void handleMessage(Message msg) {
        	
            super.handleMessage(msg);


        }
    }
    
    public static void requestFacebookLogin() {
      }
		
    /**
     * The Chartboost bridge is given this activity before its credentials are set and before
     * install and the caching calls. AmazonIAP.s_activity is set here, in onCreate, so it is
     * already assigned when onStart calls registerObserver.
     */
    public void initSocial(){
	    ChartboostXBridge.initChartboostXBridge(this);  
    	ChartboostXBridge.setAppId(appId);
        ChartboostXBridge.setAppSignature(appSignature);
    	ChartboostXBridge.install();
    	ChartboostXBridge.cacheMoreApps();
    	ChartboostXBridge.cacheInterstitial();
        
	    AmazonIAP.s_activity = this;
    	AmazonAd.init(this); 
    	AmazonAd.setAppKey(appKey);
    	AmazonAd.showAd();  
    	AmazonAd.hideAd();   

	    // Created once per onCreate. handlerIAP stays null until this line runs.
	    handlerIAP = new VegaSlotHandlerIAP();
	    
    }
    
    
    
    private CCGLSurfaceView mGLSurfaceView;    
    public VegaSlotHandlerIAP handlerIAP;
    
    // Chartboost app credentials
    String appId = "YOUR_CHARTBOOST_APP_ID";
    /**
     * Instance field initialisers run when the activity is constructed, so these values are
     * already set when onCreate calls initSocial, even though they are declared below it.
     */
    String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
    
    // Amazon ads app key
    String appKey = "";
    
    @Override
    public void onStart() {
    	super.onStart();
    	
    	ChartboostXBridge.onStart();
    	// Runs on every start, after onCreate has assigned AmazonIAP.s_activity.
    	AmazonIAP.registerObserver();
    }
    
	@Override
	public void onPause() {
		super.onPause();
		// Music and the director are paused together. onResume restarts sound through SoundEngine,
		// not SoundManager.
		SoundManager.sharedSoundManager().pauseMusic();
		CCDirector.sharedDirector().onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
    	ChartboostXBridge.onStop();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SoundEngine.sharedEngine().resumeSound();
		CCDirector.sharedDirector().onResume();

		// Both this call and the bridge initialisation below run on every resume, not only the
		// first.
		AmazonIAP.initiate();
	    
    	ChartboostXBridge.initChartboostXBridge(this);
	  
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        SoundManager.sharedSoundManager().stopMusic();
		// Ends the director before the ad bridges are torn down and the helper is disposed.
		CCDirector.sharedDirector().end();

		ChartboostXBridge.onDestroy();
    	AmazonAd.destroy();
    	
        if (mHelper != null) mHelper.dispose();
        // Setting the helper to null makes late billing callbacks and activity results return
        // early.
        mHelper = null;
    }
    
    @Override
    public void onBackPressed() {
		// The default back behaviour runs only when the Chartboost bridge reports that it did not
		// handle the key itself.
		if (!ChartboostXBridge.onBackPressed())
		{
			super.onBackPressed();
		}
	}
    
    public void moreGames() {
    	// Shows the more-apps view that initSocial asked the bridge to cache.
    	ChartboostXBridge.showMoreApps();
    }
}
