package usecase

import javax.inject.Inject
import ol.DeleteAccountService

class DeleteAccountUseCase @Inject constructor(
    private val deleteAccountRepository: DeleteAccountService,
) {
    suspend operator fun invoke() = deleteAccountRepository.deleteAccount()
}
