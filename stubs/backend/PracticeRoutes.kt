/*
 * The practice endpoints of the backend replacement (see Backend.kt): chapter banks, past papers,
 * mock exams, wrong questions, the platform bank, collections and question search. Each answer
 * sheet is graded here against the stored answers and kept ("answerSheets"); wrong answers go to
 * the user's wrong-question book ("userErrors").
 */
package backend

import backend.Backend.Companion.obj
import backend.Backend.Failure
import com.easy.test.bean.RtCeQuestionCompulsory
import com.easy.test.bean.RtCeQuestionCompulsoryList
import com.easy.test.bean.RtCeQuestionCompulsorySubList
import com.easy.test.bean.RtCeQuestionPast
import com.easy.test.bean.RtBookChapterList
import com.easy.test.bean.RtBookList
import com.easy.test.bean.RtCeMockExamScoreList
import com.easy.test.bean.RtCeQuestionVoList
import com.easy.test.bean.RtCompulsoryErrorVoLis
import com.easy.test.bean.RtGenUserCollectCurList
import com.easy.test.bean.RtGenUserCollectList
import com.easy.test.bean.RtPlatformQuestionErrorList
import com.easy.test.bean.RtUserErrorQuestionsVoList
import com.easy.test.bean.RtUserErrorVoList
import com.easy.test.bean.RtCeQuestionPastList
import com.easy.test.bean.RtMockExam
import com.easy.test.bean.RtMockExamList
import com.easy.test.bean.RtMockExamQuestionList
import com.easy.test.bean.SimpleBeanTwo
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object PracticeRoutes {
    fun install(b: Backend) {
        chapters(b)
        pastPapers(b)
        mockExams(b)
        wrongQuestions(b)
        platformBank(b)
        collects(b)
        search(b)
    }

    private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }
    private fun ids(o: JsonObject): List<String> = o.getAsJsonArray("questionIds").map { it.asString }
    private fun find(b: Backend, kind: String, id: String?, missing: String) =
        b.list(kind).firstOrNull { it.str("id") == id } ?: throw Failure("000003", missing)
    private fun question(b: Backend, id: String) = find(b, "questions", id, "试题不存在")

    /**
     * right (2) when the letters match the stored answer as a set, wrong (3), unanswered (1). A short answer
     * is not machine-graded (1) and counts as right, as the app's reports count it.
     */
    fun grade(q: JsonObject, myAnswer: String): Int = when {
        q.str("quesType") == "3" || myAnswer.isBlank() -> 1
        myAnswer.split(",").map { it.trim() }.toSortedSet() == q.str("quesAnswer").split(",").toSortedSet() -> 2
        else -> 3
    }

    /** a question as the app's question beans read it; with the user's graded answer when given, else unanswered */
    fun vo(b: Backend, q: JsonObject, userId: String, sort: Int, answer: JsonObject? = null): JsonObject {
        val qid = q.str("id")
        val options = q.getAsJsonArray("options").mapIndexed { i, o ->
            o.asJsonObject.deepCopy().apply {
                addProperty("optionId", "$qid-${i + 1}"); addProperty("questionId", qid)
                addProperty("optionImg", ""); addProperty("imgType", 1); addProperty("checked", "1")
            }
        }
        val collected = b.list("collects").any { it.str("userId") == userId && it.str("corrId") == qid && it.str("type") in setOf("3", "4", "5") }
        return obj("quesId" to qid, "quesName" to q.str("quesName"), "quesImg" to q.str("quesImg"), "quesType" to q.str("quesType"),
            "quesAnswer" to q.str("quesAnswer"), "questionAnalysis" to q.str("questionAnalysis"), "options" to array(options),
            "isCollect" to if (collected) "2" else "1", "analysisIsShow" to "0", "sort" to sort.toString(),
            "myAnswer" to (answer?.str("myAnswer") ?: ""), "isRight" to (answer?.str("isRight") ?: "1"))
    }

    /** a graded answer that counts as right: a matching choice or a short answer */
    fun right(a: JsonObject) = a.str("isRight") == "2" || a.str("quesType") == "3"

    /** the user's last sheet for a paper (and section) */
    fun sheet(b: Backend, userId: String, kind: String, parentId: String, subId: String = "") = b.list("answerSheets")
        .lastOrNull { it.str("userId") == userId && it.str("kind") == kind && it.str("parentId") == parentId && it.str("subId") == subId }

    /**
     * Grades the submitted quesList against the paper's stored questions, keeps the sheet (replacing the
     * user's earlier one of that paper unless [keep]) and files wrong answers in the user's book.
     */
    fun submit(b: Backend, userId: String, kind: String, parentId: String, subId: String, questionIds: List<String>,
               quesList: JsonArray, extra: JsonObject = JsonObject(), keep: Boolean = false): JsonObject {
        val given = quesList.map { it.asJsonObject }.associateBy { it.str("quesId") }
        val answers = questionIds.map { id ->
            val myAnswer = given[id]?.str("myAnswer") ?: ""
            val q = question(b, id)
            obj("quesId" to id, "quesType" to q.str("quesType"), "myAnswer" to myAnswer, "isRight" to grade(q, myAnswer).toString())
        }
        val sheets = b.state.getAsJsonArray("answerSheets")
        if (!keep) sheet(b, userId, kind, parentId, subId)?.let { sheets?.remove(it) }
        val sheet = b.insert("answerSheets", obj("userId" to userId, "kind" to kind, "parentId" to parentId, "subId" to subId,
            "answers" to array(answers), "rightCount" to answers.count { right(it) }, "total" to answers.size,
            "answerDate" to b.now()).apply { extra.entrySet().forEach { (k, v) -> add(k, v) } })
        val errors = b.state.getAsJsonArray("userErrors")
        answers.forEach { a ->
            errors?.firstOrNull { e -> e.asJsonObject.let { it.str("userId") == userId && it.str("kind") == kind && it.str("quesId") == a.str("quesId") && it.str("relationId") == parentId } }
                ?.let { errors!!.remove(it) }
            if (a.str("isRight") == "3") b.insert("userErrors", obj("userId" to userId, "kind" to kind, "relationId" to parentId,
                "subId" to subId, "quesId" to a.str("quesId"), "myAnswer" to a.str("myAnswer"), "recDate" to b.now()))
        }
        return sheet
    }

    /** the sheet's questions with the user's graded answers */
    fun gradedList(b: Backend, sheet: JsonObject, userId: String) = array(sheet.getAsJsonArray("answers").mapIndexed { i, a ->
        vo(b, question(b, a.asJsonObject.str("quesId")), userId, i + 1, a.asJsonObject)
    })

    /** chapter practice: banks, their sections, a section's questions, the graded submission */
    private fun chapters(b: Backend) {
        fun subsOf(bankId: String) = b.list("compulsorySubs").filter { it.str("compulsoryId") == bankId }
        fun answered(sheets: List<JsonObject>) = sheets.flatMap { it.getAsJsonArray("answers").map { a -> a.asJsonObject } }.filter { it.str("isRight") != "1" || it.str("quesType") == "3" }
        fun sheetsOf(bankId: String, subId: String? = null) = b.list("answerSheets")
            .filter { it.str("kind") == "compulsory" && it.str("parentId") == bankId && (subId == null || it.str("subId") == subId) }
        // the banks of the direction with the user's progress: questions done and the share of them right
        b.route("GET v1/ce/ceQuestionCompulsory/page", RtCeQuestionCompulsoryList::class.java) { c ->
            val userId = b.user(c).str("id")
            val banks = b.list("compulsories").filter { it.str("directionId") == c.query("directionId") }.map { bank ->
                val mine = answered(sheetsOf(bank.str("id")).filter { it.str("userId") == userId })
                bank.deepCopy().apply {
                    addProperty("questionCount", subsOf(bank.str("id")).sumOf { ids(it).size })
                    addProperty("haveExerciseCount", mine.size)
                    addProperty("haveExerciseUserCount", sheetsOf(bank.str("id")).map { it.str("userId") }.distinct().size)
                    addProperty("rightRate", if (mine.isEmpty()) "" else "%.2f".format(mine.count { right(it) } * 100.0 / mine.size))
                }
            }
            obj("ceQuestionCompulsoryList" to b.page(banks, c))
        }
        b.route("GET v1/ce/ceQuestionCompulsory/compulsorySub", RtCeQuestionCompulsorySubList::class.java) { c ->
            val userId = b.user(c).str("id")
            val bankId = find(b, "compulsories", c.query("compulsoryId"), "题库不存在").str("id")
            obj("ceQuestionCompulsorySubList" to array(subsOf(bankId).map { sub ->
                obj("id" to sub.str("id"), "compulsoryId" to bankId, "compulsorySubName" to sub.str("compulsorySubName"),
                    "compulsorySubStatus" to sub["compulsorySubStatus"], "questionCount" to ids(sub).size,
                    "haveExerciseCount" to answered(sheetsOf(bankId, sub.str("id")).filter { it.str("userId") == userId }).size,
                    "haveExerciseUserCount" to sheetsOf(bankId, sub.str("id")).map { it.str("userId") }.distinct().size)
            }))
        }
        b.route("GET v1/ce/ceQuestionCompulsory/info", RtCeQuestionCompulsory::class.java) { c ->
            val userId = b.userId(c)
            val bank = find(b, "compulsories", c.query("compulsoryId"), "题库不存在")
            val sub = subsOf(bank.str("id")).firstOrNull { it.str("id") == c.query("compulsorySubId") } ?: throw Failure("000003", "章节不存在")
            obj("quesList" to array(ids(sub).mapIndexed { i, id -> vo(b, question(b, id), userId, i + 1) }), "ceQuestionCompulsory" to bank)
        }
        b.route("POST v1/ce/ceQuestionCompulsory/compulsorySubmit", RtCeQuestionPast::class.java) { c ->
            val userId = b.user(c).str("id")
            val body = c.json()
            val bankId = find(b, "compulsories", body.str("compulsoryId"), "题库不存在").str("id")
            val sub = subsOf(bankId).firstOrNull { it.str("id") == body.str("compulsorySubId") } ?: throw Failure("000003", "章节不存在")
            val sheet = submit(b, userId, "compulsory", bankId, sub.str("id"), ids(sub), body.getAsJsonArray("quesList"))
            obj("quesList" to gradedList(b, sheet, userId))
        }
    }

    /** past papers: the list (by year), a paper with the user's last graded sheet, the graded submission */
    private fun pastPapers(b: Backend) {
        fun users(paperId: String) = b.list("answerSheets").filter { it.str("kind") == "past" && it.str("parentId") == paperId }.map { it.str("userId") }.distinct().size
        fun info(paper: JsonObject) = paper.deepCopy().apply {
            remove("questionIds"); addProperty("questionCount", ids(paper).size); addProperty("haveExerciseUserCount", users(paper.str("id")))
        }
        // exerciseStatus 1: the user has handed in this paper (its report opens), 2: not yet
        b.route("GET v1/ce/ceQuestionPast/page", RtCeQuestionPastList::class.java) { c ->
            val userId = b.user(c).str("id")
            val year = c.query("bankYear") ?: ""
            val papers = b.list("pastPapers").filter { it.str("directionId") == c.query("directionId") && (year.isEmpty() || it.str("bankYear") == year) }
                .map { info(it).apply { addProperty("exerciseStatus", if (sheet(b, userId, "past", it.str("id")) != null) 1 else 2) } }
            obj("ceQuestionPastList" to b.page(papers, c))
        }
        b.route("GET v1/ce/ceQuestionPast/info", RtCeQuestionPast::class.java) { c ->
            val userId = b.user(c).str("id")
            val paper = find(b, "pastPapers", c.query("pastId"), "试卷不存在")
            val sheet = sheet(b, userId, "past", paper.str("id"))
            val quesList = if (sheet != null) gradedList(b, sheet, userId) else array(ids(paper).mapIndexed { i, id -> vo(b, question(b, id), userId, i + 1) })
            obj("ceQuestionPast" to info(paper), "quesList" to quesList, "isHistory" to if (sheet != null) "1" else "2",
                "ceQuestionPastUserLog" to (sheet?.let {
                    obj("id" to it.str("id"), "pastId" to paper.str("id"), "userId" to userId, "answerDate" to it.str("answerDate"), "exerciseStatus" to 1,
                        "totalQuestionCount" to it["total"], "totalRightQuestionCount" to it["rightCount"], "totalTime" to it.str("duration"))
                } ?: JsonObject()))
        }
        b.route("POST v1/ce/ceQuestionPast/pastSubmit", RtCeQuestionPast::class.java) { c ->
            val userId = b.user(c).str("id")
            val body = c.json()
            val paper = find(b, "pastPapers", body.str("pastId"), "试卷不存在")
            val sheet = submit(b, userId, "past", paper.str("id"), "", ids(paper), body.getAsJsonArray("quesList"), obj("duration" to body.str("duration")))
            obj("quesList" to gradedList(b, sheet, userId), "ceQuestionPast" to info(paper))
        }
    }

    private val dateFormat get() = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
    private fun time(text: String) = dateFormat.parse(text)!!.time
    private fun seconds(useTime: String) = useTime.split(":").fold(0L) { s, part -> s * 60 + (part.toLongOrNull() ?: 0) }

    /** the in-time sheets of an exam in rank order: score high to low, then the shorter time */
    private fun ranking(b: Backend, examId: String) = b.list("answerSheets")
        .filter { it.str("kind") == "mock" && it.str("parentId") == examId && it.str("mockStatus") == "2" }
        .sortedWith(compareBy({ -it["score"].asInt }, { seconds(it.str("useTime")) }))

    private fun registered(b: Backend, userId: String, examId: String) =
        b.list("mockApplies").any { it.str("userId") == userId && it.str("mockExamId") == examId }

    /** the exam as the app's MockExamVo reads it, with the user's sign-up, result, rank and analysis purchases (video: a paid orderCategory 2 order) */
    fun mockVo(b: Backend, exam: JsonObject, userId: String): JsonObject {
        val id = exam.str("id")
        val now = java.util.Date().time
        val sheets = b.list("answerSheets").filter { it.str("kind") == "mock" && it.str("parentId") == id }
        val mine = sheets.lastOrNull { it.str("userId") == userId }
        val rank = ranking(b, id).indexOfFirst { it.str("userId") == userId }
        val bought = b.list("analysisBuys").any { it.str("userId") == userId && it.str("mockExamId") == id }
        return exam.deepCopy().apply {
            remove("questionIds"); remove("productLabelId")
            addProperty("questionCount", ids(exam).size)
            addProperty("examUserCount", b.list("mockApplies").count { it.str("mockExamId") == id })
            addProperty("haveExamUserCount", sheets.count { it.str("mockStatus") == "2" })
            addProperty("resitExamUserCount", sheets.count { it.str("mockStatus") == "3" })
            addProperty("examStatus", when { now < time(exam.str("startTime")) -> 1; now < time(exam.str("endTime")) -> 2; else -> 3 })
            addProperty("userId", userId)
            addProperty("userState", if (registered(b, userId, id)) 1 else 2)
            addProperty("mockStatus", mine?.str("mockStatus") ?: "1")
            addProperty("score", mine?.let { it["score"].asInt.toString() } ?: "")
            addProperty("scoreId", mine?.str("id") ?: "")
            addProperty("topNum", if (rank >= 0) (rank + 1).toString() else "")
            addProperty("answerDate", mine?.str("answerDate") ?: "")
            addProperty("whenStr", mine?.str("useTime") ?: "")
            addProperty("buyStatus", if (exam["isQuestionAnalysis"].asInt != 1) "" else if (bought) "2" else "1")
            addProperty("buyVideoStatus", if (b.list("orders").any { it.str("userId") == userId && it.str("orderCategory") == "2" &&
                it.str("mockExamId") == id && it.str("orderStatus") in setOf("2", "3", "4", "5") }) "2" else "1")
        }
    }

    /** grades and keeps a mock-exam hand-in: in time (mockStatus 2, ranked) unless it is the make-up (testState 3) or comes after the end */
    fun handIn(b: Backend, userId: String, exam: JsonObject, quesList: JsonArray, useTime: String, testState: String): JsonObject {
        if (!registered(b, userId, exam.str("id"))) throw Failure("000003", "请先报名")
        if (sheet(b, userId, "mock", exam.str("id")) != null) throw Failure("000003", "您已交卷")
        val makeUp = testState == "3" || java.util.Date().time > time(exam.str("endTime")) + 5 * 60_000
        val sheet = submit(b, userId, "mock", exam.str("id"), "", ids(exam), quesList,
            obj("useTime" to useTime, "testState" to testState, "mockStatus" to if (makeUp) "3" else "2"))
        sheet.addProperty("score", sheet["rightCount"].asInt)
        return sheet
    }

    /** mock exams: lists by tab, details, sign-up, the paper, the graded hand-in with score and rank, the ranking, analysis for points */
    private fun mockExams(b: Backend) {
        fun exam(id: String?) = find(b, "mockExams", id, "模考不存在")
        // type 1 进行中 (not yet ended), 2 已结束, 3 已完成 (handed in by the user); none: all
        b.route("GET v1/ce/mockExam/getMockExamList", RtMockExamList::class.java) { c ->
            val userId = b.user(c).str("id")
            val now = java.util.Date().time
            val exams = b.list("mockExams").filter { it.str("directionId") == c.query("dirId") }.filter {
                val done = sheet(b, userId, "mock", it.str("id")) != null
                when (c.query("type")) {
                    "1" -> !done && now < time(it.str("endTime"))
                    "2" -> !done && now >= time(it.str("endTime"))
                    "3" -> done
                    else -> true
                }
            }.sortedByDescending { it.str("startTime") }
            obj("mockExamList" to b.page(exams.map { mockVo(b, it, userId) }, c))
        }
        b.route("GET v1/ce/mockExam/getMockExamVoById", RtMockExam::class.java) { c ->
            val userId = b.user(c).str("id")
            val exam = exam(c.query("id"))
            val labelId = exam.str("productLabelId")
            // the video-analysis course: the label when the course data holds it, else its id
            val label = if (labelId.isEmpty()) JsonObject() else b.list("labels").firstOrNull { it.str("id") == labelId }?.deepCopy()
                ?: obj("id" to labelId, "labelName" to exam.str("examName") + "视频解析")
            obj("mockExamVo" to mockVo(b, exam, userId), "productLabel" to label)
        }
        b.route("POST v1/ce/mockExam/applyMockExam", RtMockExamList::class.java) { c ->
            val userId = b.user(c).str("id")
            val exam = exam(c.param("mockExamId"))
            if (registered(b, userId, exam.str("id"))) throw Failure("000003", "您已报名")
            b.insert("mockApplies", obj("userId" to userId, "mockExamId" to exam.str("id"), "recDate" to b.now()))
            obj("mockExamList" to JsonArray())
        }
        // the paper: after the user's hand-in with the graded answers; before, only to a signed-up user once the exam has begun
        b.route("GET v1/ce/mockExam/getOptionList", RtMockExamQuestionList::class.java) { c ->
            val userId = b.user(c).str("id")
            val exam = exam(c.query("id"))
            sheet(b, userId, "mock", exam.str("id"))?.let { return@route obj("quesList" to gradedList(b, it, userId)) }
            if (!registered(b, userId, exam.str("id"))) throw Failure("000003", "请先报名")
            if (java.util.Date().time < time(exam.str("startTime"))) throw Failure("000003", "考试尚未开始")
            obj("quesList" to array(ids(exam).mapIndexed { i, id -> vo(b, question(b, id), userId, i + 1) }))
        }
        b.route("POST v1/ce/mockExam/meSubmit", RtMockExamList::class.java) { c ->
            val userId = b.user(c).str("id")
            val body = c.json()
            val exam = exam(body.str("meId"))
            handIn(b, userId, exam, body.getAsJsonArray("quesList"), body.str("useTime"), body.str("testState"))
            obj("mockExamList" to array(listOf(mockVo(b, exam, userId))))
        }
        b.route("GET v1/ce/mockExam/getTopList", RtCeMockExamScoreList::class.java) { c ->
            val exam = exam(c.query("id"))
            val rows = ranking(b, exam.str("id")).take(c.int("topRow", 100)).mapIndexed { i, s ->
                val user = b.list("users").firstOrNull { it.str("id") == s.str("userId") }
                obj("id" to s.str("id"), "mockId" to exam.str("mockId"), "userId" to s.str("userId"), "nickname" to (user?.str("nickname") ?: ""),
                    "score" to s["score"].asDouble, "topNum" to (i + 1).toString(), "answerDate" to s.str("answerDate"), "mockStatus" to "2")
            }
            obj("topList" to array(rows))
        }
        // the text analysis for the exam's points price: taken from the user's points, with a record of the spending
        b.routeTop("POST v1/ce/mockExam/buyAnalysisByCore", SimpleBeanTwo::class.java) { c ->
            val user = b.user(c)
            val userId = user.str("id")
            val exam = exam(c.param("id"))
            if (exam["isQuestionAnalysis"].asInt != 1) throw Failure("000003", "该模考解析无需兑换")
            if (b.list("analysisBuys").any { it.str("userId") == userId && it.str("mockExamId") == exam.str("id") }) throw Failure("000003", "已兑换该解析")
            val price = exam["questionAnalysisIntegral"].asInt
            val currency = b.list("currencies").firstOrNull { it.str("userId") == userId }
            val points = currency?.str("userTotalIntegral")?.toIntOrNull() ?: 0
            if (points < price) throw Failure("000003", "积分不足，当前积分${points}")
            currency!!.addProperty("userTotalIntegral", (points - price).toString())
            b.insert("integralRecords", obj("userId" to userId, "integral" to (-price).toString(), "type" to "2",
                "description" to "兑换模考解析：" + exam.str("examName"), "recDate" to b.now()))
            b.insert("analysisBuys", obj("userId" to userId, "mockExamId" to exam.str("id"), "integral" to price, "recDate" to b.now()))
            obj("resultMsg" to "兑换成功")
        }
    }

    /** the paper (past paper, mock exam) a wrong answer or a collected question belongs to */
    private fun paperName(b: Backend, kind: String, id: String) = when (kind) {
        "past", "4" -> b.list("pastPapers").firstOrNull { it.str("id") == id }?.str("bankName")
        "mock", "3" -> b.list("mockExams").firstOrNull { it.str("id") == id }?.str("examName")
        else -> b.list("compulsories").firstOrNull { it.str("id") == id }?.str("bankName")
    } ?: ""

    /** the user's wrong-question book: chapter banks by section, past papers and mock exams, and their questions to practise */
    private fun wrongQuestions(b: Backend) {
        fun errors(userId: String, kind: String) = b.list("userErrors").filter { it.str("userId") == userId && it.str("kind") == kind }
        b.route("GET v1/ce/ceQuestionUserError/compulsoryUserErrorPage", RtCompulsoryErrorVoLis::class.java) { c ->
            val userId = b.user(c).str("id")
            val banks = errors(userId, "compulsory").groupBy { it.str("relationId") }.map { (bankId, errs) ->
                obj("bankName" to paperName(b, "compulsory", bankId), "relationId" to bankId,
                    "userCompulsorySubErrorVoList" to array(errs.groupBy { it.str("subId") }.map { (subId, subErrs) ->
                        obj("bankName" to (b.list("compulsorySubs").firstOrNull { it.str("id") == subId }?.str("compulsorySubName") ?: ""),
                            "compulsoryId" to bankId, "compulsorySubId" to subId, "errorCount" to subErrs.size)
                    }))
            }
            obj("compulsoryErrorVoList" to b.page(banks, c))
        }
        // examType 1: past papers, 3: mock exams of the direction
        b.route("GET v1/ce/ceQuestionUserError/page", RtUserErrorVoList::class.java) { c ->
            val userId = b.user(c).str("id")
            val (kind, papers) = if (c.query("examType") == "3") "mock" to "mockExams" else "past" to "pastPapers"
            val inDirection = b.list(papers).filter { it.str("directionId") == c.query("directionId") }.map { it.str("id") }
            val rows = errors(userId, kind).filter { it.str("relationId") in inDirection }.groupBy { it.str("relationId") }.map { (id, errs) ->
                obj("bankName" to paperName(b, kind, id), "relationId" to id, "errorCount" to errs.size)
            }
            obj("userErrorVoList" to b.page(rows, c))
        }
        // a paper's (past paper, mock exam) or, with compulsoryId (its section), a chapter bank's wrong questions with the user's answer
        b.route("GET v1/ce/ceQuestionUserError/detail", RtUserErrorQuestionsVoList::class.java) { c ->
            val userId = b.user(c).str("id")
            val subId = c.query("compulsoryId") ?: ""
            val errs = b.list("userErrors").filter { it.str("userId") == userId && it.str("relationId") == c.query("relationId") &&
                (if (subId.isEmpty()) it.str("kind") != "compulsory" else it.str("kind") == "compulsory" && it.str("subId") == subId) }
            obj("userErrorQuestionsVoList" to array(errs.mapIndexed { i, e ->
                val q = question(b, e.str("quesId"))
                vo(b, q, userId, i + 1, e.deepCopy().apply { addProperty("isRight", "3") }).apply { addProperty("rightAnswer", q.str("quesAnswer")) }
            }))
        }
    }

    /** the platform's bank of often-missed questions: books of a direction, their chapters, a chapter's questions */
    private fun platformBank(b: Backend) {
        fun chapters(book: JsonObject) = book.getAsJsonArray("chapters").map { it.asJsonObject }
        fun chapter(id: String?) = b.list("platformBooks").flatMap { chapters(it) }.firstOrNull { it.str("id") == id }
        b.route("GET v1/ce/questionPlatformError/getBookList", RtBookList::class.java) { c ->
            obj("bookList" to array(b.list("platformBooks").filter { it.str("directionId") == c.query("dirId") }.map { book ->
                obj("id" to book.str("id"), "pid" to book.str("directionId"), "directionName" to book.str("bookName"),
                    "errorCount" to chapters(book).sumOf { ids(it).size }.toString())
            }))
        }
        b.route("GET v1/ce/questionPlatformError/getBookChapterList", RtBookChapterList::class.java) { c ->
            val book = find(b, "platformBooks", c.query("dirId"), "题库不存在")
            obj("chapterList" to array(chapters(book).map {
                obj("id" to it.str("id"), "pid" to book.str("id"), "directionName" to it.str("chapterName"), "errorCount" to ids(it).size.toString())
            }))
        }
        b.route("GET v1/ce/questionPlatformError/getOptionList", RtPlatformQuestionErrorList::class.java) { c ->
            val chapter = chapter(c.query("dirId")) ?: throw Failure("000003", "章节不存在")
            val userId = b.userId(c)
            obj("quesList" to array(ids(chapter).mapIndexed { i, id -> vo(b, question(b, id), userId, i + 1).apply { addProperty("collStatus", 1) } }))
        }
    }

    /** collecting questions (5 chapter, 4 past paper, 3 mock exam) and courses (1, 2, 6): one call collects, the next uncollects */
    private fun collects(b: Backend) {
        b.routeTop("POST v1/gen/genUserCollect/userCollect", SimpleBeanTwo::class.java) { c ->
            val userId = b.user(c).str("id")
            val type = c.param("collectType") ?: ""
            val corrId = c.param("corrId") ?: ""
            if (type.isEmpty() || corrId.isEmpty()) throw Failure("000003", "参数错误")
            val collects = b.state.getAsJsonArray("collects")
            val old = b.list("collects").firstOrNull { it.str("userId") == userId && it.str("type") == type && it.str("corrId") == corrId }
            if (old != null) {
                collects.remove(old)
                throw Failure("000001", "已取消收藏")
            }
            b.insert("collects", obj("userId" to userId, "type" to type, "corrId" to corrId, "parentId" to (c.param("parentId") ?: ""),
                "parentSubId" to (c.param("parentSubId") ?: ""), "recDate" to b.now()))
            obj("resultMsg" to "收藏成功")
        }
        fun mine(userId: String, types: Set<String>) = b.list("collects").filter { it.str("userId") == userId && it.str("type") in types }
        // collected courses (1, 2, 6): corrId is the label (course), found in its package (topicsId), or in parentId's
        b.route("GET v1/gen/genUserCollect/getCollectLabelList", RtGenUserCollectCurList::class.java) { c ->
            val userId = b.user(c).str("id")
            val rows = mine(userId, setOf("1", "2", "6")).map { col ->
                val label = b.list("labels").firstOrNull { it.str("id") == col.str("corrId") } ?: JsonObject()
                val topic = b.list("topics").firstOrNull { it.str("id") == label.str("topicsId").ifEmpty { col.str("parentId") } } ?: JsonObject()
                obj("id" to col.str("id"), "corrId" to col.str("corrId"), "labelId" to col.str("corrId"), "collectType" to col.str("type"),
                    "recDate" to col.str("recDate"), "topicsId" to topic.str("id"), "topicsName" to topic.str("name"), "topicsImg" to topic.str("topicsImg"),
                    "topicsType" to topic.str("topicsType"), "buyCount" to (topic["buyCount"]?.asInt ?: 0),
                    "lessonName" to label.str("name").ifEmpty { topic.str("labelName") },
                    "teacherVoList" to (topic.getAsJsonArray("teacherList") ?: JsonArray()),
                    "nowPrice" to ((label["price"] ?: label["extend2"])?.asDouble ?: topic["price"]?.asDouble ?: 0.0),
                    "lessonPrice" to ((label["price"] ?: label["extend3"])?.asDouble ?: topic["price"]?.asDouble ?: 0.0))
            }
            obj("collectList" to b.page(rows, c))
        }
        // collected questions of a type (5 chapter, 3 mock, 4 past), one row per paper
        b.route("GET v1/gen/genUserCollect/getCollectList", RtGenUserCollectList::class.java) { c ->
            val userId = b.user(c).str("id")
            val type = c.query("collectType") ?: ""
            val rows = mine(userId, setOf(type)).groupBy { it.str("parentId") }.map { (parentId, cols) ->
                obj("id" to cols.first().str("id"), "corrId" to cols.first().str("corrId"), "coorParentId" to parentId, "collectType" to type,
                    "collectParentName" to paperName(b, type, parentId), "collectNum" to cols.size.toString())
            }
            obj("collectList" to b.page(rows, c))
        }
        b.route("GET v1/gen/genUserCollect/getCollectQuestionList", RtMockExamQuestionList::class.java) { c ->
            val userId = b.user(c).str("id")
            val cols = mine(userId, setOf(c.query("collectType") ?: "")).filter { it.str("parentId") == c.query("linkId") }
            obj("quesList" to b.page(cols.mapIndexed { i, col -> vo(b, question(b, col.str("corrId")), userId, i + 1) }, c))
        }
    }

    /** questions whose text holds the keyword */
    private fun search(b: Backend) {
        b.route("GET v1/ce/ceQuestion/page", RtCeQuestionVoList::class.java) { c ->
            val name = c.query("questionName")?.trim() ?: ""
            val found = if (name.isEmpty()) emptyList() else b.list("questions").filter { it.str("quesName").contains(name) }
            obj("ceQuestionVoList" to b.page(found.mapIndexed { i, q -> vo(b, q, b.userId(c), i + 1) }, c))
        }
    }
}
