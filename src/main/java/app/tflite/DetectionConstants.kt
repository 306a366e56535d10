/*
 * Holds the label tables used by the detection pipeline and a lookup from detected field labels to
 * output key names. Each array is a plain index-addressed list, so a label's position identifies
 * its class. fieldNameMap belongs to this singleton and stays empty until populateFieldNameMap()
 * fills it.
 */
package app.tflite

object DetectionConstants {

    /**
     * Sixteen document labels in sorted order, with each card's back listed before its front.
     * Reordering or inserting entries changes the label that each index resolves to.
     */
    val documentLabels: Array<String?> = arrayOf(
        "ARE-New_back",
        "ARE-New_front",
        "ARE-Old_back",
        "ARE-Old_front",
        "Bahrain_back",
        "Bahrain_front",
        "KSA_back",
        "KSA_front",
        "Kuwait_back",
        "Kuwait_front",
        "Oman_back",
        "Oman_front",
        "Passport",
        "Qatar_back",
        "Qatar_front",
        "Visa"
    )

    /**
     * The two size pairs share their first value and differ only in the second: 920 for front
     * images and 1020 for back images.
     */
    val frontImageSize:IntArray= intArrayOf(1440, 920)
    val backImageSize:IntArray= intArrayOf(1440, 1020)

    /**
     * Two entries, at indices 0 and 1, in sorted order like the other sorted tables.
     */
    val orientations: Array<String?> = arrayOf("inverted", "normal")

    /**
     * Holds 28 card field labels, which matches the class count the MRZ detector is given in
     * ModelManager. Adding or removing a label here puts the two counts out of step.
     */
    val fieldNames: Array<String?> = arrayOf(
        "blood group",
        "card number",
        "civil id",
        "civil number",
        "date of birth",
        "employer",
        "employer arabic",
        "expiry",
        "id number",
        "issuing date",
        "issuing place",
        "mrz",
        "mrz_1",
        "mrz_2",
        "mrz_3",
        "name",
        "name arabic",
        "nationality",
        "occupation",
        "occupation arabic",
        "passport expiry",
        "passport number",
        "photo",
        "place of birth arabic",
        "residency type arabic",
        "serial number",
        "sex",
        "signature"
    )

    /**
     * Holds 31 passport labels, indexed 0 to 30 in the inline comments, which matches the passport
     * category detector's class count in ModelManager. This table is not alphabetical, so the
     * comments are the index reference.
     */
    val passportFieldNames: Array<String?> =
        arrayOf(
            "type", // 0
            "passport number", // 1
            "surname", // 2
            "given names", // 3
            "nationality", // 4
            "date of birth", // 5
            "sex", // 6
            "place of birth", // 7
            "date of issue", // 8
            "date of expiry", // 9
            "mrz_1", // 10
            "mrz_2", // 11
            "mrz", // 12
            "photo", // 13
            "country code", // 14
            "name", // 15
            "issuing authority", // 16
            "signature", // 17
            "personal number", // 18
            "height", // 19
            "previous passport number", // 20
            "occupation", // 21
            "place of issue", // 22
            "eyes color", // 23
            "father name", // 24
            "mother name", // 25
            "husband/father name", // 26
            "tracking number", // 27
            "booklet number", // 28
            "middle name", // 29
            "issue number" // 30
        )

    /**
     * The map starts empty, so any lookup made before populateFieldNameMap() runs returns null.
     */
    val fieldNameMap: HashMap<String?, String?> = HashMap<String?, String?>()

    /**
     * Fills the map with fixed pairs. Calling it again only rewrites the same entries, so the
     * content stays the same. Several labels share one target: card number and civil number both
     * map to documentNumber, and id number, civil id and personal number all map to
     * personalNumber. Labels with no entry, such as mrz, photo or signature, look up to null.
     */
    fun populateFieldNameMap() {

        fieldNameMap.put("date of birth", "dob")
        fieldNameMap.put("expiry", "expiry")
        fieldNameMap.put("name", "fullName")
        fieldNameMap.put("name arabic", "fullNameLocal")
        fieldNameMap.put("issuing date", "issuedDate")
        fieldNameMap.put("nationality", "nationalityFull")
        fieldNameMap.put("occupation", "profession")
        // Some keys, such as occupation local, family sponsor, address and the camelCase
        // local-name keys, appear in neither label array. Only a caller that passes those exact
        // strings reaches them.
        fieldNameMap.put("occupation local", "profession")
        fieldNameMap.put("occupation arabic", "professionArabic")
        fieldNameMap.put("id number", "personalNumber")
        fieldNameMap.put("family sponsor", "sponsor")
        fieldNameMap.put("sponsor", "sponsor")
        fieldNameMap.put("employer", "employer")
        fieldNameMap.put("card number", "documentNumber")
        fieldNameMap.put("issuing place", "issuedPlace")
        fieldNameMap.put("sex", "sex")
        fieldNameMap.put("employer arabic", "employerArabic")
        fieldNameMap.put("civil number", "documentNumber")
        fieldNameMap.put("civil id", "personalNumber")
        fieldNameMap.put("passport number", "passportNumber")
        fieldNameMap.put("passport expiry", "passportExpiry")
        fieldNameMap.put("blood group", "bloodGroup")
        fieldNameMap.put("serial number", "serialNumber")
        fieldNameMap.put("residency type arabic", "residencyTypeArabic")
        fieldNameMap.put("place of birth", "birthPlace")
        fieldNameMap.put("firstNameLocal", "firstNameLocal")
        fieldNameMap.put("fullNameLocal", "fullNameLocal")
        fieldNameMap.put("lastNameLocal", "lastNameLocal")
        fieldNameMap.put("place of birth arabic", "birthPlaceArabic")
        fieldNameMap.put("type", "documentType")
        fieldNameMap.put("country code", "issuedCountryIso3")
        fieldNameMap.put("surname", "lastName")
        fieldNameMap.put("given names", "firstName")
        fieldNameMap.put("middle name", "middleName")
        fieldNameMap.put("husband name", "husbandName")
        fieldNameMap.put("personal number", "personalNumber")
        // Passport labels reuse the card targets here: date of expiry maps to expiry and date of
        // issue maps to issuedDate, the same values as the card labels expiry and issuing date.
        fieldNameMap.put("date of expiry", "expiry")
        fieldNameMap.put("date of issue", "issuedDate")
        fieldNameMap.put("issuing authority", "issuingAuthority")
        fieldNameMap.put("tracking number", "trackingNumber")
        fieldNameMap.put("booklet number", "bookletNumber")
        fieldNameMap.put("mother name", "motherName")
        fieldNameMap.put("previous passport number", "documentNumberPrevious")
        fieldNameMap.put("place of issue", "issuingPlace")
        fieldNameMap.put("husband/father name", "husbandORFatherName")
        fieldNameMap.put("address", "address")
        fieldNameMap.put("father name", "fatherName")
        fieldNameMap.put("issue number", "issueNumber")
        fieldNameMap.put("eyes color", "eyesColor")
    }
}
