/*
 * Holds one product identifier in a static field, so every caller reads and writes the same value
 * without needing an instance, and hands out a single lazily created shared instance whose cloning
 * is refused.
 */
package com.mirerix.bsevencasinoslotbonus;

public class SessionManager {
    private static String SKUToBePurchased;
    private static SessionManager singletonObject;

    public static String getSKUToBePurchased() {
        return SKUToBePurchased;
    }

    public static void setSKUToBePurchased(String sKUToBePurchased){
        SKUToBePurchased = sKUToBePurchased;
    }
    
    static public synchronized SessionManager getSingletonObject() { 
            if (singletonObject == null) {   
            	singletonObject = new SessionManager();
            }
            return singletonObject; 
        }       
        public Object clone() throws CloneNotSupportedException { 
            throw new CloneNotSupportedException();   
        } 
}
