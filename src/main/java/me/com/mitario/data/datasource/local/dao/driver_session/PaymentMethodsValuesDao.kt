/*
 * Declares suspend operations to read every stored payment method value entity, insert an array of
 * them or just one, and delete one.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import me.com.mitario.data.datasource.local.entity.driver_session.PaymentMethodsValuesEntity

interface PaymentMethodsValuesDao {
    suspend fun getAll(): List<PaymentMethodsValuesEntity>

    suspend fun insertAll(values: Array<PaymentMethodsValuesEntity>)

    suspend fun insert(value: PaymentMethodsValuesEntity)

    suspend fun delete(value: PaymentMethodsValuesEntity)

}
