package mobi.ixtevan.raylibrary.fragment.entity.api

/**
 * Retrofit service of the entity screens, built from the shared Retrofit by EntitiesModule. No
 * committed caller asks the server anything about an entity, so it declares no request.
 */
interface EntitiesService
