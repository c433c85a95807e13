package support

import ol.ContactUsService

class PostContactUsUseCase(
    private val complainRepository: ContactUsService,
)
