/*
 * Handles push messages from Google Cloud Messaging on the IntentService worker thread. Ordinary
 * messages have their "key", "message", "page" and "vibrate" extras read, while send-error and
 * deleted notices are ignored. The intent is handed back to GcmBroadcastReceiver at the end of
 * each run.
 */
package com.fenrilio.liferhythm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {

    // Intent経由でのデータのparseの成功に依存していることに注意
    private void handleExtras( Bundle extras ) {
    	String key = extras.getString( "key" );
    	String message = extras.getString( "message" );

        if ( extras.getString("page") != null )
        {
        	Integer i = Integer.parseInt(extras.getString("page"));
        }

        if ( extras.getString("vibrate") != null )
        {
        	Integer i = Integer.parseInt(extras.getString("vibrate"));
        }

	}

	public GcmIntentService(){
        // このスーパークラスのコンストラクターを呼ばなければならない
        // IntentServiceはこのコンストラクター引数をワーカースレッドの名前として使う
        super("GcmIntentService");
    }
	
	@Override
	protected void onHandleIntent(Intent intent) {
    	GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance( this );

    	Bundle extras = intent.getExtras(); // Bundleはmessageの内容です
    	String messageType = gcm.getMessageType( intent );

    	// おそらく拡張するときはif文でなくswitch文を使うこと

    	if ( !extras.isEmpty() ) {
    		if ( GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals( messageType ) ) {
    		} else if ( GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals( messageType ) ) {
    		} else if ( GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals( messageType ) ) {
    			handleExtras( extras );
    		}
    	}

    	// Reached for every message type and for empty extras alike.
    	GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
	
}
