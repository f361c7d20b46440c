/*
 * Resolves which extension type a command should act on and keeps the answer on the object. Call
 * one of the retrieve methods first; getExtensionType stays null until a call returns FOUND. It is
 * set only on FOUND, so a later failing call keeps an earlier value. With at least two arguments,
 * args[1] is matched by name; otherwise the configured default type is used.
 */
package pl.lorrato.landlimits.extension;

import pl.lorrato.landlimits.LandLimits;

public class ExtensionTypeRetrieval {
    private String userInput;
    private ExtensionType extensionType;
    
    private LandLimits instance;
    
    public ExtensionTypeRetrieval(LandLimits plugin) {
        this.instance = plugin;
    }
    
    public boolean hasUserInput() {
        return this.getUserInput() != null;
    }
    
    public String getUserInput() {
        return this.userInput;
    }
    
    public ExtensionType getExtensionType() {
        return this.extensionType;
    }
    
    public ExtensionTypeRetrievalResult retrieve() {
        // A null default means no type is active, giving NONE_ACTIVE; a default that exists but is
        // inactive gives INACTIVE.
        ExtensionType chosenExtensionType = this.instance.getUtils().getMainUtils().getDefaultLandExtensionType();
        
        if (chosenExtensionType == null) {
            return ExtensionTypeRetrievalResult.NONE_ACTIVE;
        }
        
        if (!this.instance.getUtils().getMainUtils().isActiveExtensionType(chosenExtensionType)) {
            return ExtensionTypeRetrievalResult.INACTIVE;
        }
        
        this.extensionType = chosenExtensionType;
        return ExtensionTypeRetrievalResult.FOUND;
    }
    
    public ExtensionTypeRetrievalResult retrieve(String[] cmdInput) {
        // Null or a single-element array such as {"buy"} uses the default type and leaves
        // userInput unset, so hasUserInput reports false.
        if (cmdInput == null || cmdInput.length < 2) {
            return this.retrieve();
        }
        
        // Stored before matching, so hasUserInput is true even when the result is UKNOWN or
        // INACTIVE.
        this.userInput = cmdInput[1];
        ExtensionType chosenExtensionType = this.instance.getUtils().getMainUtils().getMatchingLandExtensionType(cmdInput[1]);
        
        if (chosenExtensionType == null) {
            return ExtensionTypeRetrievalResult.UKNOWN;
        }
        
        if (!this.instance.getUtils().getMainUtils().isActiveExtensionType(chosenExtensionType)) {
            return ExtensionTypeRetrievalResult.INACTIVE;
        }
        
        this.extensionType = chosenExtensionType;
        return ExtensionTypeRetrievalResult.FOUND;
    }
}
