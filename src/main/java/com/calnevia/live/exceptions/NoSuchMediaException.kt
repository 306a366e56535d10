/*
 * Unchecked exception whose message gives the file name of a media missing from a request.
 */
package com.calnevia.live.exceptions

import com.calnevia.live.core.model.PureLiveAbstractMedia

class NoSuchMediaException(media: PureLiveAbstractMedia) :
    RuntimeException("No such media ${media.file.name} in request's medias")
