/*
 * Abstract accessor contract for the contents of a parsed record set built from jnbis model types:
 * one transaction-information record plus, for each other record kind, a list of its records,
 * spanning fingerprint images at several resolutions, minutiae data, facial and SMT images,
 * user-defined images and text, signatures, latent images, palmprints and iris images. It holds no
 * state; subclasses decide where the values come from.
 */
package app.records;

import java.util.List;

import org.jnbis.api.model.record.FacialAndSmtImage;
import org.jnbis.api.model.record.HighResolutionBinaryFingerprint;
import org.jnbis.api.model.record.HighResolutionGrayscaleFingerprint;
import org.jnbis.api.model.record.IrisImage;
import org.jnbis.api.model.record.LowResolutionBinaryFingerprint;
import org.jnbis.api.model.record.LowResolutionGrayscaleFingerprint;
import org.jnbis.api.model.record.MinutiaeData;
import org.jnbis.api.model.record.SignatureImage;
import org.jnbis.api.model.record.TransactionInformation;
import org.jnbis.api.model.record.UserDefinedDescriptiveText;
import org.jnbis.api.model.record.UserDefinedImage;
import org.jnbis.api.model.record.VariableResolutionFingerprint;
import org.jnbis.api.model.record.VariableResolutionLatentImage;
import org.jnbis.api.model.record.VariableResolutionPalmprint;

public abstract class RecordContents {
	/**
	 * The only accessor returning a single object rather than a list.
	 */
	public abstract TransactionInformation getTransactionInformation();
	/**
	 * High- and low-resolution grayscale fingerprints come back in separate lists, as do the high-
	 * and low-resolution binary ones below, so a caller wanting all of them must query each.
	 */
	public abstract List<HighResolutionGrayscaleFingerprint> getHighResolutionGrayscaleFingerprints();
	public abstract List<MinutiaeData> getMinutiaeData();
	public abstract List<LowResolutionGrayscaleFingerprint> getLowResolutionGrayscaleFingerprints();
	public abstract List<FacialAndSmtImage> getFacialAndSmtImages();
	public abstract List<UserDefinedImage> getUserDefinedImages();
	public abstract List<HighResolutionBinaryFingerprint> getHighResolutionBinaryFingerprints();
	public abstract List<LowResolutionBinaryFingerprint> getLowResolutionBinaryFingerprints();
	public abstract List<SignatureImage> getSignatureImages();
	public abstract List<UserDefinedDescriptiveText> getUserDefinedDescriptiveTexts();
	public abstract List<VariableResolutionFingerprint> getVariableResolutionFingerprints();
	public abstract List<VariableResolutionLatentImage> getVariableResolutionLatentImages();
	public abstract List<VariableResolutionPalmprint> getVariableResolutionPalmprints();
	public abstract List<IrisImage> getIrisImages();
}
