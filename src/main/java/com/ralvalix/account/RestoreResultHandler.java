/*
 * Applies a contact restore reply to the CloudContacts activity. The reply text is cut into a code
 * part and a data part. Each ';' record either queues a contact for insertion or updates an
 * existing raw id. Local contacts missing from the reply are then deleted and the queued ones
 * inserted. Afterwards the working lists are cleared and the total view is refreshed. If anything
 * was inserted, contacts are reloaded and uploaded again.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RestoreResultHandler extends Handler{
	  private CloudContacts activity;
	  RestoreResultHandler(CloudContacts activity){
		  this.activity=activity;
	  }
	  public final void handleMessage(Message msg) {
	        if(msg.arg1==0){
	      	//network error
	     Toast.makeText(activity, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
    
	        }else{
	     try{
	       // response holds <code> and <data>; records are split by ';', fields by '@'
	       String request_result = msg.obj.toString();
	          
	            // For "<code>200</code>", codeStart is 6 and codeEnd is 9, so code is "200". A
	            // missing tag gives start 5 and end -1, substring throws, and the catch below
	            // handles it.
	            int codeStart=request_result.indexOf("<code>")+6;
	            int dataStart=request_result.indexOf("<data>")+6;
	            int codeEnd=request_result.indexOf("</code>");
	            int dataEnd=request_result.indexOf("</data>");
	            String code=request_result.substring(codeStart, codeEnd);
	            String data=request_result.substring(dataStart, dataEnd);
	            String[] users=data.split(";");
	            // The total counts every record, including "id" records. For data
	            // "1@Ann@123;2@Bob@456" it is "2".
	            String totalCount=String.valueOf(users.length);
	            // A data part of exactly "no" means a backup exists but holds no contacts.
	            if(data.equals("no"))
	            	Toast.makeText(activity, "已备份过手机联系人，但没有数据!", Toast.LENGTH_SHORT).show();
	              
	            else{
	            	// Any code other than "600" is treated as success here.
	            	if(users!=null && !code.equals("600")){
	            		
	            		for(int k=0;k<users.length;k++){
	            			String[] user_value=users[k].split("@");
	               		       
	            			// A record whose first field is "id" is queued for insertion, with its
	            			// second and third fields as name and phone.
	            			if(user_value[0].equals("id")){      
	            				activity.phoneBuffer.add(user_value[1]);
	            				activity.idList.add(user_value[2]);
	            			
	            			}else{
	                		 	// Other records are raw id, name, phone. A non-numeric id or fewer
	                		 	// than three fields throws into the catch.
	                		 	activity.rawContactId=Integer.valueOf(user_value[0]);
	               			    activity.contactName=user_value[1];
	               			    activity.contactPhone=user_value[2];
	                		    activity.cachedIds.add(activity.rawContactId);
	            			    activity.nameList.add(activity.contactName);
			            	    activity.resultList.add(activity.contactPhone);
	               	
				// A raw id not among the locally loaded rawContactIds is queued for insertion. A
				// known id calls updateContact right after the fields above are set.
				if (!activity.rawContactIds.contains(activity.rawContactId)) {
					activity.phoneBuffer.add(user_value[1]);
					activity.idList.add(user_value[2]);

				} else {
					activity.updateContact();
									
				}
					
	            			}
	                		//如果map中没有server的id，则delete ；如果存在则不作处理
	            		}
	            		   // Walks local contacts by index, so rawContactIds, nameBuffer and
	            		   // phoneList must have the same length. A local id absent from
	            		   // cachedIds, meaning it is not in the reply, is deleted.
	            		   for(int i=0;i<activity.rawContactIds.size();i++){
	            			   activity.rawId=activity.rawContactIds.get(i);
	            			   activity.displayName=activity.nameBuffer.get(i);
	            			   CloudContacts.lookupContactId(activity,activity.phoneList.get(i));
	            			   if(!activity.cachedIds.contains(activity.rawId)){
	            				   activity.deleteContact();   
	            			   }
	            		   }
	            	       // phoneBuffer and idList are parallel: entry i gives the name and phone
	            	       // of one new contact. restoring marks that at least one insert
	            	       // happened.
	            	       for(int i=0;i<activity.phoneBuffer.size();i++){
	            		      activity.newContactName=activity.phoneBuffer.get(i);
	            		      activity.newContactPhone=activity.idList.get(i);
	            		      activity.insertContact();
	            		      activity.restoring=true;
	            	       }
	            	// Clearing here makes the next restore start from empty lists.
	            	activity. totalCount=totalCount;
	            	 CloudContacts.updateTotalView(activity);
	            	activity. rawContactIds.clear();
	            	activity. nameBuffer.clear();
	            	activity. phoneList.clear();
	            activity.	contactsData="";
	                activity.cachedIds.clear();
	            	activity. phoneBuffer.clear();
	            	activity. idList.clear();
	            	// After any insert, contacts are reloaded and uploaded so the upload works
	            	// from the phone's current contacts.
	            	if(activity.restoring==true){
	             		activity.restoring=false;
	             		CloudContacts.loadPhoneContacts(activity);
	             		CloudContacts.uploadContacts(activity);
	            	}
	 
	            		 
	            	   Toast.makeText(activity, "共恢复手机数据"+totalCount+"条", Toast.LENGTH_LONG).show();
	            		}
	            	else if(code.equals("600")){
	                Toast.makeText(activity, "未曾备份手机联系人!", Toast.LENGTH_SHORT).show();
	             }
	            }
		}catch(Exception e){
			// Same cleanup as on success, plus resetting restoring. Contacts already changed on
			// the phone before the failure stay changed.
			activity.rawContactIds.clear();
			activity.nameBuffer.clear();
			activity.phoneList.clear();
			activity.contactsData="";
			activity.cachedIds.clear();
			activity.phoneBuffer.clear();
			activity.idList.clear();
			activity.restoring=false;
			Toast.makeText(activity, "恢复数据失败，请重试", Toast.LENGTH_SHORT).show();
       		 
            }
	        }	  
	  }

}
