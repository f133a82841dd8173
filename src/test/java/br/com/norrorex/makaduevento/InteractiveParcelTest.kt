/*
 * Writes an InteractiveDTO with two answer options to an Android Parcel, reads it back and
 * compares every field, including each option's fields.
 */
package br.com.norrorex.makaduevento

import android.os.Parcel
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.AnswerOptionDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive.InteractiveDTO
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class InteractiveParcelTest : AppTest() {

    /**
     * The DTOs are compared as lists of their field values, so the check holds whether or not the
     * classes define equals.
     */
    private fun fields(i: InteractiveDTO) = listOf(i.id, i.question, i.startDate, i.endDate, i.order, i.time, i.interactiveTypeId,
        i.answersOptions.map { listOf(it.id, it.order, it.description, it.isRight, it.selected) })

    @Test
    fun interactiveSurvivesParcel() {
        val sent = InteractiveDTO("q1", "Which?", Date(1000), Date(2000), 3, 60, "poll",
            listOf(AnswerOptionDTO("a1", 1, "Yes", true, false), AnswerOptionDTO("a2", 2, "No", false, true)))
        val parcel = Parcel.obtain()
        parcel.writeParcelable(sent, 0)
        // Rewinding is needed because the read starts at the current position, which sits past the
        // written data.
        parcel.setDataPosition(0)
        assertEquals(fields(sent), fields(parcel.readParcelable(javaClass.classLoader)!!))
    }
}
