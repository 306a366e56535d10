/*
 * Builds and holds five TFLite models: a document segmentation detector, two classifiers, an MRZ
 * detector and a passport category detector. initializeModels() creates and initializes them in a
 * fixed order. Each property stays null until its model has loaded, and only this class can assign
 * the properties.
 */
package app.tflite

import android.content.res.AssetManager
import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper
import app.imageutil.DocLogger
import java.io.IOException

class ModelManager(private val assetManager: AssetManager) {
    var documentSegmenter: YoloDetector? = null
        private set
    var invertedClassifier: ClassifierModel? = null
        private set
    var documentTypeClassifier: ClassifierModel? = null
        private set
    var mrzDetector: YoloDetector? = null
        private set
    var passportCategoryDetector: YoloDetector? = null
        private set

    fun initializeModels() {

        val logger = DocLogger
        logger.debug("invoked")
        // Only IOException is caught. If one model's asset fails to open, the models before it
        // stay loaded, the later ones stay null, and the error is only logged. A RuntimeException
        // from interpreter setup is not caught here and reaches the caller.
        try {

            documentSegmenter = YoloDetector(
                "tflite/Document_Segmentation_YOLO_n_416_20_integer_quant.tflite",
                416, 1, assetManager,
                0.25f, 0.25f, 4
            )
            documentSegmenter!!.initialize()

            documentTypeClassifier =
                ClassifierModel("tflite/Document_Type_Classification_Dataset_n_416_10_V1_int8.tflite",assetManager, 4)
            documentTypeClassifier!!.initialize()


            invertedClassifier = ClassifierModel(
                "tflite/Doc_Classification_Inverted_Normal_n_320_10_int8.tflite",
                assetManager, 4
            )
            invertedClassifier!!.initialize()

            // The class counts 28 and 31 equal the sizes of DetectionConstants.fieldNames and
            // DetectionConstants.passportFieldNames.
            mrzDetector = YoloDetector(
                "tflite/GCC_ALL_MRZ_LINES_n_640_30_V1_int8.tflite",
                640, 28, assetManager, 0.25f, 0.25f, 4
            )
            mrzDetector!!.initialize()

            passportCategoryDetector = YoloDetector(
                "tflite/Passport_CATEGORY_All_n_640_30_int8.tflite",
                640, 31, assetManager, 0.25f, 0.25f, 4
            )
            passportCategoryDetector!!.initialize()
            logger.debug("TFLiteModelManager:initializeModels-> models loaded successfully.")
        } catch (e: IOException) {
            logger.forceDebug(StringBuilderHelper.newBuilder("TFLiteModelManager:initializeModels-> Error:")
                    .append(e.message).toString())
        }
    }






}
