/*
 * Passes url and application bypass operations straight to AppDataDao with no extra logic or
 * caching.
 */
package com.jalnedor.common.data.db

class BypassRepository(private val dao: AppDataDao) {

    suspend fun insertUrl(urlData: UrlData) {
        dao.insertUrl(urlData)
    }

    suspend fun getBypassUrls(bypassType: Int): List<UrlData> {
        return dao.getBypassUrls(bypassType)
    }

    /**
     * Deletes only the row matching both url and bypassType, so the same url under another type
     * stays.
     */
    suspend fun deleteBypassUrl(url: String, bypassType: Int) {
        dao.deleteBypassUrl(url, bypassType)
    }

    suspend fun insertApplication(applicationData: ApplicationData) {
        dao.insertApplication(applicationData)
    }

    suspend fun getBypassApplications(bypassType: Int): List<ApplicationData> {
        return dao.getBypassApplications(bypassType)
    }

    suspend fun deleteBypassApplication(packageName: String, bypassType: Int) {
        dao.deleteBypassApplication(packageName, bypassType)
    }
}
