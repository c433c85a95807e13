package support

import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import ol.SupportInboxService

class InsertSupportInboxToDBUseCase(
    private val supportInboxRepository: SupportInboxService,
) {
    suspend operator fun invoke(entity: SupportInboxEntity) = supportInboxRepository.saveInboxEntity(entity)
}
