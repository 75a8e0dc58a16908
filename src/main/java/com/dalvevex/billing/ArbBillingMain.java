/*
 * Test screen for the billing base class. Both buttons start disabled, and each click logs its
 * name before the matching billing call. After every inventory query, updateBill enables only the
 * action that fits ownership and moves mesBill into the text view.
 */
package com.dalvevex.billing;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ArbBillingMain extends ArbBillingActivity {
	private Button butBuy;
	private Button butConsume;
	private TextView textView1;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
 	   
 	   textView1 = findViewById(R.id.textView1);
 	   textView1.setText("");
 	   
 	   butBuy = findViewById(R.id.button_buy);
 	   butBuy.setEnabled(false);
 	   butConsume = findViewById(R.id.button_consume);
 	   butConsume.setEnabled(false);
 	   
 	   addMes("Start");
 	   
 	   // Called last because its callback reaches updateBill, which uses the views found above.
 	   startBilling();
	 }
	
	public void clickBuy(View v){
		addMes("Buy");
		buyBill();
	}
	public void clickConsume(View v){
		addMes("Consume");
		consumeBill();
	}
	public void clickUpdate(View v){
		addMes("Update");
		updateBillStart();
	}
	public void addMes(String mes){
		// Appends rather than replaces, so the view keeps the whole log.
		String allMes = textView1.getText().toString();
		allMes += mes +"\n";
		textView1.setText(allMes);
	}
	@Override
	public void updateBill(){
		super.updateBill();
		butBuy.setEnabled(!isBuying);
		butConsume.setEnabled(isBuying);
		addMes(mesBill);
		// Cleared so the next query does not show these messages again.
		mesBill = "";
	}
}
