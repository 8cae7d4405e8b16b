/*
 * Declares an empty class whose constructor is marked for injection.
 */
package com.zentaro.sleep.download

import javax.inject.Inject

class DownloadRepository @Inject constructor()
