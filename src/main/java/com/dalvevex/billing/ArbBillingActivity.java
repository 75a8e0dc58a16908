/*
 * Drives the in-app purchase of a single product. startBilling picks the SKU and sets up the
 * helper, and the setup callback starts an inventory query that records the price, the current
 * purchase and isBuying. Status text builds up in mesBill, and updateBill is the hook subclasses
 * override to react after each query. startBilling must run before buyBill, consumeBill or
 * updateBillStart, since they all use buyHelper. A successful purchase or consumption runs the
 * query again, so state follows the latest inventory.
 */
package com.dalvevex.billing;

import android.content.Intent;
import android.widget.Toast;

import com.dalvevex.arblanguage.ArbStyleActivity;
import com.dalvevex.arbstandard.ArbSecurity;

import java.util.ArrayList;

public class ArbBillingActivity extends ArbStyleActivity{
	public boolean isBuying = false;
	public String mesBill = "";
	/**
	 * Created in startBilling and released in onDestroy; null until startBilling builds it.
	 */
	private  IabHelper buyHelper;  
	/**
	 * Replaced by each successful inventory query; null when the SKU is not owned, and consumeBill
	 * passes whatever it holds.
	 */
	private Purchase purchase;
    private String SKU = "android.test.purchased";
    public String base64PublicKey = "Test Key";
    public String holdPrice = "";

    /**
     * Passed to the purchase flow; onActivityResult forwards every result so the helper can match
     * this code.
     */
    public int BUY_REQUEST_CODE = 12345; 
    
    public void buyBill(){
    	buyHelper.launchPurchaseFlow(this, SKU, BUY_REQUEST_CODE, 
    			new IabHelper.OnIabPurchaseFinishedListener(){
    				@Override
    				public void onIabPurchaseFinished(IabResult result,
    						Purchase info) {
    					if(result.isSuccess()){
    						Toast.makeText(ArbBillingActivity.this, "Thanks for buying!", Toast.LENGTH_SHORT).show();
    						updateBillStart();
    					}
				}});
    }
    
	public void addMesBill(String mes){
		// Each message ends with a newline, so adding "a" then "b" gives "a\nb\n" until a subclass
		// clears it.
		mesBill+= mes + "\n";
	}
	
	public void startBilling(){
    	try{
    		// Only developer devices other than the listed ones keep the test SKU
    		if(!ArbSecurity.isDeveloper(this) || ArbSecurity.getIMEI(this).equals("353233011319001")
    				 ||ArbSecurity.getIMEI(this).equals("357716986788243"))
    			SKU = getApplicationContext().getPackageName().toLowerCase()+".pro";
        	
        	buyHelper = new IabHelper(this, base64PublicKey);
        	buyHelper.startSetup(new IabHelper.OnIabSetupFinishedListener(){
    			@Override
    			public void onIabSetupFinished(IabResult result) {
    					// Runs the inventory query whatever the setup result was.
    					updateBillStart();
    			}});
        }catch(Exception e){
        	addMesBill("Error00: " + e.getMessage());
        }
	}
   
    public void consumeBill(){

    	buyHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener(){

			@Override
			public void onConsumeFinished(Purchase purchase, IabResult result) {

				if (result.isSuccess()) {
					Toast.makeText(ArbBillingActivity.this, "Purchase consumed!",Toast.LENGTH_SHORT).show();
					try {
				        // Pauses one second before querying inventory again; an interruption skips
				        // the query without any message.
				        Thread.sleep(1000);
				        updateBillStart();
				    } catch(Exception e) {
				    }
		    		
				} else {
					Toast.makeText(ArbBillingActivity.this, "Error consuming: " + result.getMessage(),Toast.LENGTH_SHORT).show();
				}
				
				
			}});
    }
    
    public void updateBillStart(){
    	try{
    		ArrayList<String> moreSkus = new  ArrayList<String>();
            moreSkus.add(SKU);
        	// The true flag asks for SKU details as well as purchases, which supplies the price
        	// read below.
        	buyHelper.queryInventoryAsync(true, moreSkus, new IabHelper.QueryInventoryFinishedListener(){

				@Override
				public void onQueryInventoryFinished(IabResult result,
						Inventory inv) {
					try{
						if(result.isSuccess()){
							// A null SkuDetails throws here, is reported as Error01, and
							// updateBill is not called for that query.
							SkuDetails skuDetails = inv.getSkuDetails(SKU);
					    	holdPrice = skuDetails.getPrice();
					    	addMesBill("Price: " + holdPrice);
			            	purchase = inv.getPurchase(SKU);
			            	
							 if(purchase != null){
			            		isBuying = true;
			            	}
			            	else{
			            		isBuying = false;
			            	}
							addMesBill("Successful got inventory!");
						}
			            else{
			            	addMesBill("Error getting inventory!");
			            }
			            
		            	// Called after both success and failure, so subclasses refresh even when
		            	// the query failed.
		            	updateBill();
				
			    	} catch(Exception e){
			    		addMesBill("Error01: " + e.getMessage());
			    	}
			}});
            
     	} catch(Exception e){
    		addMesBill("Error02: " + e.getMessage());
    	}
    	
    }
       
    public void updateBill(){
    	
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (buyHelper != null) {
            // Lets the purchase flow started in buyBill deliver its result to the listener.
            buyHelper.handleActivityResult(requestCode, resultCode, data);
        }
        
     }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when startBilling never built the helper.
        if (buyHelper != null) buyHelper.dispose();
    }
}
