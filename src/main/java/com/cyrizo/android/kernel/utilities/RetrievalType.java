package com.cyrizo.android.kernel.utilities;

/**
 * Retrieval Type contain the types of request allow by Cyrizo platform
 * <ul>
 * <li>{@link #EXPERIENCE}</li>
 * <li>{@link #CONTENT}</li>
 * </ul>
 * @see ContentParameters
 */
public enum RetrievalType {

    /**
     * Experience base request type, which is returning multiple experiences that includes the raw content payload along.
     * A single experience is constructed via
     * content instance(s) that are in an active state and are under one or more safe location(s) fences.
     * Once these have been indentitied, you can optionally filter this
     * content further by adding safe location IDs (locId) as well as templateIds or by explicitly
     * passing in an experienceId.
     */
    EXPERIENCE,

    /**
     * Retrive all content instances that are in an active state and whose keywords match the current active User's group key-value pairs.
     * This is a generic content retrieval in which you don't need to pass any parameters.
     * Content retrieved is tightly related to the current active groups and similarity score for the user.
     * You can optionally filter content by experience ID, safe location IDs (locId) as well as templateId, (deprecated) or templated type.
     */
    CONTENT

}
