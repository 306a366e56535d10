package identity;

import static org.junit.Assert.assertEquals;

import app.tflite.Detection;
import app.tflite.DetectionConstants;
import app.tflite.DetectionResult;

import com.fenvabex.mdr.scanner.ValidationHub;

import java.util.Collections;
import java.util.List;

import nu.pattern.OpenCV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * The scanner's MRZ checks (ValidationHub) on card images drawn here: the MRZ region must hold
 * the document's number of long lines (3 on a card, 2 on a passport) and be sharp; documents
 * without an MRZ pass only for the card fronts and visas.
 */
public class MrzValidationTest {

    /** The ICAO 9303 specimen identity card's MRZ (TD1). */
    private static final String[] CARD_MRZ = {
            "I<UTOD231458907<<<<<<<<<<<<<<<",
            "7408122F1204159UTO<<<<<<<<<<<6",
            "ERIKSSON<<ANNA<MARIA<<<<<<<<<<"};

    private static final int WIDTH = 1440;
    private static final int HEIGHT = 1020;
    private static final int MRZ_TOP = 640;
    private static final int LINE_PITCH = 110;

    @BeforeClass
    public static void loadOpenCv() {
        OpenCV.loadLocally();
    }

    @Test
    public void aSharpCardBackWithThreeFullMrzLinesIsValid() {
        Mat card = card(CARD_MRZ, 0.9);
        assertEquals(0, validate(card, mrzFound(3), "ARE-New_back"));
    }

    @Test
    public void aBlurredMrzIsRefusedAsBlurry() {
        Mat card = card(CARD_MRZ, 0.9);
        Imgproc.GaussianBlur(card, card, new Size(0, 0), 4.0);
        assertEquals(2, validate(card, mrzFound(3), "ARE-New_back"));
    }

    @Test
    public void shortOrMissingMrzLinesAreRefused() {
        // Lines over half the card only: narrower than the 0.8 ratio of the MRZ region.
        assertEquals(1, validate(card(CARD_MRZ, 0.5), mrzFound(3), "ARE-New_back"));
        // Two lines: enough for a passport, not for a card.
        String[] twoLines = {CARD_MRZ[0], CARD_MRZ[1]};
        assertEquals(0, validate(card(twoLines, 0.9), mrzFound(2), "Passport"));
        assertEquals(1, validate(card(twoLines, 0.9), mrzFound(2), "ARE-New_back"));
    }

    @Test
    public void withoutAnMrzOnlyCardFrontsAndVisasPass() {
        DetectionResult nothing = new DetectionResult(Collections.emptyList(), new float[0][][],
                DetectionConstants.INSTANCE.getFieldNames());
        Mat card = card(new String[0], 0.9);
        assertEquals(0, validate(card, nothing, "ARE-New_front"));
        assertEquals(0, validate(card, nothing, "Visa"));
        assertEquals(1, validate(card, nothing, "Passport"));
        assertEquals(1, validate(card, nothing, "ARE-Old_back"));
    }

    private static int validate(Mat card, DetectionResult detections, String docType) {
        return ValidationHub.Validator.validateDocument(card, detections, docType, 0.8f, 5);
    }

    /** The detector's answer: one "mrz" box over the given number of lines. */
    private static DetectionResult mrzFound(int lines) {
        int mrz = java.util.Arrays.asList(DetectionConstants.INSTANCE.getFieldNames()).indexOf("mrz");
        List<Detection> found = Collections.singletonList(new Detection(0f, MRZ_TOP - 60f, WIDTH,
                MRZ_TOP + (lines - 1) * LINE_PITCH + 30f, mrz, 0.9f, new float[0]));
        return new DetectionResult(found, new float[0][][], DetectionConstants.INSTANCE.getFieldNames());
    }

    /** A light card (BGR) with a dark photo block and the MRZ lines, each about widthShare of the card wide. */
    private static Mat card(String[] mrz, double widthShare) {
        Mat card = new Mat(HEIGHT, WIDTH, CvType.CV_8UC3, new Scalar(235, 240, 245));
        Imgproc.rectangle(card, new Point(60, 80), new Point(360, 460), new Scalar(90, 80, 70), -1);
        for (int i = 0; i < mrz.length; i++) {
            int font = Imgproc.FONT_HERSHEY_SIMPLEX;
            double scale = widthShare * WIDTH / Imgproc.getTextSize(mrz[i], font, 1.0, 4, null).width;
            int thickness = Math.max(2, (int) Math.round(scale * 2));
            Imgproc.putText(card, mrz[i], new Point(WIDTH * (1 - widthShare) / 2, MRZ_TOP + i * LINE_PITCH),
                    font, scale, new Scalar(20, 20, 20), thickness);
        }
        return card;
    }
}
