/*
 * Converts the card toolkit's public-data model into the app's own
 * DocumentChipData.EmiratesChipData. It copies the ID number directly and passes each nested
 * section to its own mapper. toChipData is the entry point, and the three map methods are public,
 * so each can also convert a single section on its own.
 */
package com.fenvabex.mnr.eida

import ae.jalderio.idcard.toolkit.datamodel.CardPublicData
import ae.jalderio.idcard.toolkit.datamodel.HomeAddress
import ae.jalderio.idcard.toolkit.datamodel.ModifiablePublicData
import ae.jalderio.idcard.toolkit.datamodel.NonModifiablePublicData
import com.fenvabex.mnr.DocumentChipData
import com.fenvabex.mnr.eida.entity.HomeAddressData
import com.fenvabex.mnr.eida.entity.ModifiableData
import com.fenvabex.mnr.eida.entity.NonModifiableData

class EmiratesDataMapper {

    /**
     * Builds the chip data by passing each nested section of publicData through its matching
     * mapper. The mapper parameters are non-null types, so every section must be present.
     */
    fun toChipData(publicData: CardPublicData): DocumentChipData.EmiratesChipData {
        return DocumentChipData.EmiratesChipData(
            idNumber = publicData.idNumber,
            homeAddress = mapHomeAddress(publicData.homeAddress),
            modifiablePublicData = mapModifiable(publicData.modifiablePublicData),
            nonModifiablePublicData = mapNonModifiable(publicData.nonModifiablePublicData),
        )
    }

    /**
     * Only the mobile phone number is carried over from the home address, and no other address
     * field is mapped.
     */
    fun mapHomeAddress(homeAddress: HomeAddress): HomeAddressData {
        return HomeAddressData(homeAddress.mobilePhoneNumber)
    }

    fun mapModifiable(modifiablePublicData: ModifiablePublicData): ModifiableData {
        return ModifiableData(
            occupationCode = modifiablePublicData.occupationCode,
            occupationArabic = modifiablePublicData.occupationArabic,
            occupationEnglish = modifiablePublicData.occupationEnglish,
            sponsorUnifiedNumber = modifiablePublicData.sponsorUnifiedNumber,
            passportNumber = modifiablePublicData.passportNumber,
        )
    }

    /**
     * Copies every field unchanged except the two full names. In each name, every run of commas
     * becomes one space and the ends are trimmed, so "A,,B," becomes "A B " and then "A B". A null
     * name stays null through the safe calls.
     */
    fun mapNonModifiable(nonModifiableData: NonModifiablePublicData): NonModifiableData {
        return NonModifiableData(
            issueDate = nonModifiableData.issueDate,
            expiryDate = nonModifiableData.expiryDate,
            fullNameArabic = nonModifiableData.fullNameArabic?.replace(Regex(",+"), " ")?.trim(),
            fullNameEnglish = nonModifiableData.fullNameEnglish?.replace(Regex(",+"), " ")?.trim(),
            gender = nonModifiableData.gender,
            nationalityArabic = nonModifiableData.nationalityArabic,
            nationalityEnglish = nonModifiableData.nationalityEnglish,
            nationalityCode = nonModifiableData.nationalityCode,
            dateOfBirth = nonModifiableData.dateOfBirth
        )
    }

}
