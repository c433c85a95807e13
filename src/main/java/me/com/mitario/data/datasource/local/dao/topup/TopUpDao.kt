/*
 * Room access for wallet top-up data. Cards, allowed cards, quick options, mada card bins and the
 * credit card top-up config are each upserted one row at a time. Each is read back as a Flow that
 * emits again whenever its table changes, so observers see new writes without polling.
 */
package me.com.mitario.data.datasource.local.dao.topup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.local.entity.wallettopup.AllowedCardEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.CreditCardTopUpConfigEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.HyperPayCardModelEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.MadaCardBinsEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.QuickOptionsEntity

@Dao
interface TopUpDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHyperPayCard(cards: HyperPayCardModelEntity)

    /**
     * Emits an empty list, not null, when the table has no rows.
     */
    @Query("SELECT * FROM allowed_card")
    fun getAllowedCards(): Flow<List<AllowedCardEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllowedCard(cards: AllowedCardEntity)

    @Query("SELECT * FROM quick_options")
    fun getQuickOptions(): Flow<List<QuickOptionsEntity>>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuickOption(quickOption: QuickOptionsEntity)

    @Query("SELECT * FROM mada_card_bins")
    fun getMadaCardBins(): Flow<List<MadaCardBinsEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMadaCardBin(madaCard: MadaCardBinsEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCreditCardTopUpConfig(creditCardTopUpConfig: CreditCardTopUpConfigEntity)

    /**
     * Rewrites only a row whose primary key already exists; if no config row is stored yet,
     * nothing is written, unlike with insertCreditCardTopUpConfig.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCreditCardTopUpConfig(creditCardTopUpConfig: CreditCardTopUpConfigEntity)

    /**
     * Emits null when the table is empty, and maps only the first row if there are several.
     */
    @Query("SELECT * FROM credit_card_top_up_config")
    fun getCreditCardTopUpConfig(): Flow<CreditCardTopUpConfigEntity?>

    @Query("SELECT * FROM hyper_pay_cards")
    fun getHyperPayCards(): Flow<List<HyperPayCardModelEntity>>
}
