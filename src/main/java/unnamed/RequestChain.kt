/*
 * A chain is immutable. withRequest and withSize return copies at the same index, and proceed
 * builds the next chain instead of advancing this one, so an interceptor that calls proceed twice
 * runs the rest of the list twice. initialRequest, eventListener and isPlaceholderCached are
 * carried unchanged through every copy.
 */
package unnamed

import coil.EventListener
import coil.intercept.Interceptor
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

// An interceptor chain positioned at index: proceed hands the request to that interceptor with
// the chain moved on by one.
class RequestChain(
    private val initialRequest: ImageRequest,
    private val interceptors: List<Interceptor>,
    private val index: Int,
    override val request: ImageRequest,
    override val size: Size,
    private val eventListener: EventListener,
    private val isPlaceholderCached: Boolean,
) : Interceptor.Chain {
    override fun withRequest(request: ImageRequest): Interceptor.Chain =
        RequestChain(initialRequest, interceptors, index, request, size, eventListener, isPlaceholderCached)

    override fun withSize(size: Size): Interceptor.Chain =
        RequestChain(initialRequest, interceptors, index, request, size, eventListener, isPlaceholderCached)

    /**
     * When index equals the list size, this throws IndexOutOfBoundsException, so the last
     * interceptor must return a result without proceeding.
     */
    override suspend fun proceed(request: ImageRequest): ImageResult =
        interceptors[index].intercept(
            RequestChain(initialRequest, interceptors, index + 1, request, size, eventListener, isPlaceholderCached)
        )
}
