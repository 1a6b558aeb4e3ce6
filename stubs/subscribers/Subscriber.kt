// Stand-in for a Firebase Sessions subscriber under the shrunk name this tree uses (not the real SDK).
package subscribers

interface Subscriber
