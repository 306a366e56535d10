/*
 * Converts Project models to and from JSON with org.json. toJson writes each non-null string field
 * under its key and always writes the IsActive boolean. fromJson(JSONObject) builds a Project only
 * when all six keys are present and non-null; otherwise it returns null, and a JSONException is
 * logged. The JSONArray overload always returns null, so a JSON array passed through the inherited
 * string parser also yields null.
 */
package com.cyrizo.commons.library.deserializations;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.Project;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Deserializer that converts {@link Project} objects to and from JSON.</p>
 */
public class DeserializeProject extends IDeserializer<Project> {

    @Override
    public String toJson(Project object) {
        JSONObject jObj = new JSONObject();
        // Null fields are left out instead of being written as JSON null, so fromJson rejects this
        // output unless every field is set.
        if (object.getId() != null) {
            try {
                jObj.put("id", object.getId());
            } catch (JSONException e) {
                // Never happen.
            }
        }
        if (object.getCreatorId() != null) {
            try {
                jObj.put("CreatorID", object.getCreatorId());
            } catch (JSONException e) {
                // Never happen.
            }
        }
        if (object.getName() != null) {
            try {
                jObj.put("Name", object.getName());
            } catch (JSONException e) {
                // Never happen.
            }
        }
        if (object.getSubdomain() != null) {
            try {
                jObj.put("Subdomain", object.getSubdomain());
            } catch (JSONException e) {
                // Never happen.
            }
        }
        if (object.getTierId() != null) {
            try {
                jObj.put("TierID", object.getTierId());
            } catch (JSONException e) {
                // Never happen.
            }
        }
        try{
            // isActive() returns a primitive boolean, so IsActive is written without a null check.
            jObj.put("IsActive", object.isActive());
        }
        catch (JSONException e){
            // Never happen
        }
        return jObj.toString();
    }

    @Override
    public Project fromJson(JSONArray jsonObject) {
        return null;
    }


    /**
     * Default decode method to get the model's object.
     *
     * @param jObj {@link JSONObject} Body of the message in JSON Object that needs to be deserialized
     * @return the Model object created
     */
    @Override
    public Project fromJson(JSONObject jObj) {
        try {
            // isNull is true for a missing key and for an explicit JSON null. For example, an
            // object without "TierID" makes this method return null.
            if (!jObj.isNull("id")
                    && !jObj.isNull("Name")
                    && !jObj.isNull("CreatorID")
                    && !jObj.isNull("IsActive")
                    && !jObj.isNull("Subdomain")
                    && !jObj.isNull("TierID")) {
                String id = jObj.getString("id");
                String name = jObj.getString("Name");
                String subdomain = jObj.getString("Subdomain");
                String creatorId = jObj.getString("CreatorID");
                // getBoolean also accepts the strings "true" and "false". Any other value throws
                // and is logged.
                boolean isActive = jObj.getBoolean("IsActive");
                String tierId = jObj.getString("TierID");
                // The constructor takes creatorId before name, which is not the order the values
                // are read in.
                return new Project(id, creatorId, name, subdomain, tierId, isActive);
            }
        }catch(JSONException e){
            Logger.exception("DeserializeProject.fromJson", e);
        }
        return null;
    }
}
