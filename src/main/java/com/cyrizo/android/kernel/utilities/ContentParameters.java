package com.cyrizo.android.kernel.utilities;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.models.internal.QueryBuilder;
import com.cyrizo.commons.library.models.internal.QueryParameters;

import java.util.ArrayList;
import java.util.Map;

/*
 * This java class is Content parameter which can be used to build the query in order to retrieve Content or Experience.
 * This class is build with ContentParameters.Builder inner class
 *
 * <ul>
 * <li>{@link #getQueryParams()}</li>
 * <li>{@link #getUrl()}</li>
 * </ul>
 * @see Builder
 * */
public class ContentParameters extends QueryParameters {

	/**
	 * Location values are copied from the builder only when locId is set. Otherwise they stay 0.0
	 * and are never sent.
	 */
	private double latitude, longitude, radius;
	private String locId, query, templateId, templateType, groupId;
	private final String returnRichTextParam;

	@Override
	public Map<String, ArrayList<String>> getQueryParams() {
		// Starts from the base class parameters. Any key added below replaces a base key of the
		// same name.
		Map<String, ArrayList<String>> queryParams = super.getQueryParams();
		
		// The four location parameters are sent together, gated on locId alone. Radius comes from
		// a long, so 500 is sent as "500.0".
		if(locId != null) {
			ArrayList<String> latParam = new ArrayList<>();
			latParam.add(String.valueOf(latitude));
			queryParams.put("lat", latParam);
			
			ArrayList<String> lngParam = new ArrayList<>();
			lngParam.add(String.valueOf(longitude));
			queryParams.put("lng", lngParam);
			
			ArrayList<String> radParam = new ArrayList<>();
			radParam.add(String.valueOf(radius));
			queryParams.put("radius", radParam);
			
			ArrayList<String> locParam = new ArrayList<>();
			locParam.add(String.valueOf(locId));
			queryParams.put("loc", locParam);
		}

		if(templateId != null) {
			ArrayList<String> templateParam = new ArrayList<>();
			templateParam.add(String.valueOf(templateId));
			queryParams.put("templateId", templateParam);
		}

		if(templateType != null) {
			ArrayList<String> templateParam = new ArrayList<>();
			templateParam.add(String.valueOf(templateType));
			queryParams.put("templateType", templateParam);
		}

		
		// groupId is non-null only for EXPERIENCE requests with no experience id, location or
		// template id, because the constructor assigns it only in that branch.
		if(groupId != null) {
			ArrayList<String> groupParam = new ArrayList<>();
			groupParam.add(groupId);
			queryParams.put("groupId", groupParam);
		}

		if(query != null) {
			ArrayList<String> searchParam = new ArrayList<>();
			searchParam.add(query);
			queryParams.put("search", searchParam);
		}
		
		// Always request the content data payload
		ArrayList<String> dataParam = new ArrayList<>();
		dataParam.add(String.valueOf(true));
		queryParams.put("data", dataParam);

		// Always sent. It defaults to "false" when setRichTextContent was never called.
		ArrayList<String> returnRichTextParam = new ArrayList<>();
		if(this.returnRichTextParam != null){
			returnRichTextParam.add(this.returnRichTextParam);
		}else{
			returnRichTextParam.add(String.valueOf(false));
		}
		queryParams.put("returnRichText", returnRichTextParam);
		
		return queryParams;
	}

	private String url;
	
	/**
	 * The URL to be used for the request
	 * */
	public String getUrl() {
		return url;
	}
	
	/**
	 * Private; instances come only from Builder.build(), which has already rejected the
	 * unsupported combinations.
	 */
	private ContentParameters(Builder builder) {
		super(builder);
		
		templateId =  builder.templateId;
		templateType =  builder.templateType;
		locId = builder.locId;
		query = builder.query;
		returnRichTextParam = builder.returnRichTextParam;
		
		if(locId != null) {
			latitude = builder.latitude;
			longitude = builder.longitude;
			radius = builder.radius;
		}
		
		// In both retrieval types an experience id takes priority and selects the per-experience
		// contents URL. CONTENT without one always uses the content instances path, even when a
		// location or template is set.
		switch(builder.type) {
			case CONTENT:
				if(builder.experienceId != null) {
					url = String.format("/kernel/experiences/%s/contents", builder.experienceId);
				}
				else {
					url = "/kernel/content/instances";
				}
				break;
			case EXPERIENCE:
				//Experience requests can request all content, content matching instances,
				// or content within a specific experience
				if(builder.experienceId != null) {
					// Content within a specific experience
					url = String.format("/kernel/experiences/%s/contents", builder.experienceId);
				} else if(locId != null || templateId != null) {
					// Content instances may be retrieved by locations or templateIds.
					url = "/kernel/content/instances";
				} else {
					// Finally, if no filters were passed, retrieve all experiences
					url = "/kernel/experiences/contents";
					// A group id given together with a template id is dropped here without error,
					// because this branch is skipped.
					groupId = builder.groupId;
				}
				break;
			// Any other type leaves url null.
			default:
				break;
		}
	}

	/**
	 * Builder inner class for construction of ContentParameter object
	 * <ul>
	 * <li>{@link Builder#build()}</li>
	 * <li>{@link Builder#search(String)}</li>
	 * <li>{@link Builder#setGroupId(String)}</li>
	 * <li>{@link Builder#setCaching(String, int)}</li>
	 * <li>{@link Builder#setExperienceId(String)}</li>
	 * <li>{@link Builder#setLocation(String, double, double, long)}</li>
	 * <li>{@link Builder#setLocation(String, double, double, long, String)}</li>
	 * <li>{@link Builder#setRetrievalType(RetrievalType)}</li>
	 * <li>{@link Builder#setRichTextContent(boolean)}</li>
	 * </ul>
	 */
	public static class Builder extends QueryBuilder<Builder> {

		private double latitude, longitude, radius;
		private String locId, groupId, templateId, experienceId;
		private String query, templateType;
		private String returnRichTextParam;
		/**
		 * Requests are experience-based unless setRetrievalType is called.
		 */
		private RetrievalType type = RetrievalType.EXPERIENCE;

		/**
		 * Keyword that filters and searches the content instances by name or by tag
		 * @param query {@link String} describing the query string
		 * */
		public Builder search(@NonNull String query) {
			this.query = query;
			return this;
		}

		/**
		 * This allows you to get active content instances whose experience based request matches the Experience ID passed as a parameter.
		 * @param experienceId
		 * */
		public Builder setExperienceId(@NonNull String experienceId) {
			this.experienceId = experienceId;
			return this;
		}

		/**
		 * Though there are many experience in your environment,  you may only wish to retrieve
		 * the experiences whose content are in a user's active group or a specific group.
		 * @param groupId
		 * @see Builder#setCaching(String, int) 
		 * */ 
		public Builder setGroupId (@NonNull String groupId) {
			this.groupId = groupId;
			return this;
		}

		/**
		 * Get all the safe locations in which a user is currently in, or a combination of:
		 * safe locations, latitude, longitude, and radius.
		 * @param locId
		 * @param lat the latitude
		 * @param lng the longitude
		 * @param radius
		 * @see Builder#setLocation(String, double, double, long, String) 
		 */ 
		public Builder setLocation (@NonNull String locId, double lat, double lng, long radius) {
			// Passes a null template id, which clears any template id set earlier with
			// setTemplateId.
			return setLocation(locId, lat, lng, radius, null);
		}

		/**
		 * Sets whether the content is retrieved through an experience based request or a content based request.
		 * 
		 * @param type
		 */
		public Builder setRetrievalType(@NonNull RetrievalType type) {
			this.type = type;
			return this;
		}

		/**
		 * If for content retrieval, and set to true, this parameter returns the content instances that include RichText and signedUrl fields.
		 * @param value
		 */
		public Builder setRichTextContent(@NonNull boolean value) {
			// Stored as the text "true" or "false" and sent as returnRichText.
			this.returnRichTextParam = String.valueOf(value);
			return this;
		}

		/**
		 * @param id
		 * @deprecated It's recommended that you use the templateType
		 * instead, see {@link #setTemplateType(String)}
		 */
		@Deprecated
		public Builder setTemplateId(@NonNull String id) {
			templateId =  id;
			return this;
		}

		/**
		 * This is used to tell the MBS that only the exeperiences that have templates of a certain type
		 * should be retrieved. Multiple different types may be listed in a comma separated list, i.e
		 * myType1,myType2
		 * 
		 * This parameter is used in conjunction with templateId (deprecated) and safe location IDs.
		 * 
		 * @param type
		 */
		public Builder setTemplateType(@NonNull String type) {
			templateType =  type;
			return this;
		}
		
		/**
		 * @param cachingKey
		 * @param cachingExpiry
		 * @see QueryBuilder#setCaching(String, int) 
		 */
		@Override
		public Builder setCaching(@NonNull String cachingKey, int cachingExpiry) {
			// Delegates to the base builder and returns this Builder so chained calls keep this
			// type.
			super.setCaching(cachingKey, cachingExpiry);
			return this;
		}

		/**
		 * @return {@link ContentParameters} created with the specified parameters, and a valid URL
		 * ready to be used
		 * @throws RuntimeException
		 * <ul>
		 * <li>When setLocation(...) is used with other parameters (See {@link ContentParameters.Builder#setLocation(String, double, double, long)})</li>
		 * <li>When setGroupId(...) is used with other parameters (See {@link ContentParameters.Builder#setGroupId(String)})</li>
		 * <li>When setExperienceId(...) is used with other parameters (See {@link ContentParameters.Builder#setExperienceId(String)})</li>
		 * </ul>
		 */
		public ContentParameters build() throws RuntimeException {
			// Only these three pairs are rejected. Search, template id and template type combine
			// freely with any of them.
			if(locId != null && experienceId != null)
				throw new RuntimeException("Currently joining the setExperienceId(...) and setLocation(...) methods is not supported. You must choose one or the other to build a valid ContentParameters object");
			if(locId != null && groupId != null)
				throw new RuntimeException("Currently joining the setGroupId(...) and setLocation(...) methods is not supported. You must choose one or the other to build a valid ContentParameters object");
			if(experienceId != null && groupId != null)
				throw new RuntimeException("Currently joining the setGroupId(...) and setExperienceId(...) methods is not supported. You must choose one or the other to build a valid ContentParameters object");
				
			return new ContentParameters(this);
		}

		/**
		 * Overwrites templateId even when null, so setTemplateId must be called after this to take
		 * effect.
		 */
		public Builder setLocation (@NonNull String locId, double lat, double lng, long radius, String templateId) {
			this.locId = locId;
			this.latitude = lat;
			this.longitude = lng;
			this.radius = radius;
			this.templateId = templateId;
			return this;
		}
	}
}
