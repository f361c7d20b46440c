/*
 * Outcomes of ExtensionTypeRetrieval.retrieve; UKNOWN arises only from an unmatched args[1].
 */
package pl.lorrato.landlimits.extension;

public enum ExtensionTypeRetrievalResult {
    FOUND,
    UKNOWN,
    INACTIVE,
    NONE_ACTIVE;
}
